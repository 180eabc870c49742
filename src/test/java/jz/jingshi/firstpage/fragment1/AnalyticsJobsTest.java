package jz.jingshi.firstpage.fragment1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.firstpage.fragment1.view.TableView;
import jz.jingshi.recyclerview.BaseRecyclerView;
import stubserver.Backend;

import static jz.jingshi.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J9, J10, J11: the analytics screens the Home tiles open, as the one-store manager 李娜 (store 1). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static Activity fromHome(int tile) {
        Activity main = App.login("13800000002");
        main.findViewById(tile).performClick();
        return App.next(main);
    }

    /** Every text shown under the view, after a layout at the screen's width. */
    private static String texts(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void pick(PopupWindow pop, int picker, Calendar day) {
        ((DatePicker) pop.getContentView().findViewById(picker)).updateDate(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** Opens the date popup of the view, sets its start (and end) picker to days ago and confirms; gives the popup. */
    private static PopupWindow choose(Activity a, int opener, int... days) {
        a.findViewById(opener).performClick();
        PopupWindow pop = latestPopup();
        pick(pop, R.id.startPicker, daysAgo(days[0]));
        if (days.length > 1) pick(pop, R.id.endPicker, daysAgo(days[1]));
        pop.getContentView().findViewById(R.id.sure).performClick();
        return pop;
    }

    private static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -n);
        return c;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String format(String pattern, Calendar c) {
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    @Test
    public void j9StorePerformanceForADayAndARange() {
        final Activity a = fromHome(R.id.storePerform);
        final BaseRecyclerView grid = a.findViewById(R.id.performRecycler);
        // Today: 剪发 88 + 洗护 30 + 烫发 380; 面部护理 298.
        assertTrue(BackendRule.idleUntil(() -> grid.getCount() == 3 && text(a, R.id.hair_perform).equals("498.00")));
        assertEquals("298.00", text(a, R.id.beauty_perform));
        assertEquals("0.00", text(a, R.id.other_perform));
        a.findViewById(R.id.llMeifa).performClick();
        assertTrue(texts(a.findViewById(R.id.relayoutStore)).contains("当日美发业绩"));
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardview).performClick();
        assertTrue(texts(a.findViewById(R.id.storePerRl)).contains("期间美容业绩"));

        // Another day.
        assertFalse(choose(a, R.id.ll_storePerform, 2).isShowing());
        assertEquals(format("yyyy-MM-dd", daysAgo(2)), text(a, R.id.storeDate));
        // Two days ago: 剪发 88; 美甲 128 and 护手霜 68 are neither 美发 nor 美容.
        assertTrue(BackendRule.idleUntil(() -> text(a, R.id.hair_perform).equals("88.00")));
        assertEquals("196.00", text(a, R.id.other_perform));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivArrowDown).getVisibility());

        // A range: an end before the start is refused and the popup stays; a valid one replaces the tiles.
        PopupWindow range = choose(a, R.id.llDate, 1, 2);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(range.isShowing());
        pick(range, R.id.endPicker, daysAgo(0));
        range.getContentView().findViewById(R.id.sure).performClick();
        assertFalse(range.isShowing());
        assertEquals(format("yyyy.MM.dd", daysAgo(1)), text(a, R.id.starDay));
        assertEquals(format("yyyy.MM.dd", daysAgo(0)), text(a, R.id.endDay));
        assertTrue(BackendRule.idleUntil(() -> grid.getCount() == 3));
        assertTrue(texts(grid), texts(grid).contains("美发|498|美容|298|其他|0|"));
    }

    /** The loader closes after refused loads, and a tap on a figure shows nothing; a range that fails closes it too, with a toast. */
    private static void closes(Activity a, int figure) throws IOException {
        Dialog loading = ReflectionHelpers.getField(a, "loadingView");
        assertTrue(BackendRule.idleUntil(() -> !loading.isShowing()));
        a.findViewById(figure).performClick();
        App.offline();
        choose(a, R.id.llDate, 1, 0);
        assertTrue(loading.isShowing() && BackendRule.idleUntil(() -> !loading.isShowing()));
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j9RefusedOrFailedLoadsCloseTheLoader() throws IOException {
        Backend.refused.addAll(Arrays.asList("GETFENDIANDAY", "GETFENDIANDAYRANGE"));
        closes(fromHome(R.id.storePerform), R.id.llMeifa);
    }

    /** The rows of a ranking tab once they came, laid out; checks the first row's gold medal. */
    private static String ranking(Activity a, int id, int rows) {
        assertTrue(BackendRule.idleUntil(() -> a.findViewById(id) != null && ((BaseRecyclerView) a.findViewById(id)).getCount() == rows));
        BaseRecyclerView list = a.findViewById(id);
        String shown = texts(list);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(list.getHeadersCount()).itemView.findViewById(R.id.ivGlod).getVisibility());
        return shown;
    }

    @Test
    public void j10EmployeeRankingsTabsSwitchAndTop3() {
        Activity a = fromHome(R.id.employeeAnalysis);
        // This month's hair side: 张伟 (orders 100001, 100005, 100006), 赵强, 钱芳, and 王静 (100007, 12 days ago).
        int hair = 3 + App.inMonth(12);
        assertTrue(ranking(a, R.id.ayalysisOneRecycler, hair).contains("张伟|客数:" + (1 + App.inMonth(2, 12)) + "|"));
        a.findViewById(R.id.twoRadio).performClick();
        assertTrue(ranking(a, R.id.ayalysisTwoRecycler, 1).contains("张伟|指定客数:1|点客业绩:88.00|"));
        a.findViewById(R.id.threeRadio).performClick();
        String zhang = "张伟|总业绩:" + money(88 + 88 * App.inMonth(2) + 580 * App.inMonth(12)) + "|";
        assertTrue(ranking(a, R.id.ayalysisTotalRecycler, hair).contains(zhang));

        // The switch to beauticians reloads the open tab; a tab shown afterwards lists them too.
        a.findViewById(R.id.jobSwitch).performClick();
        latestPopup().getContentView().findViewById(R.id.tvBeauty).performClick();
        assertEquals("美容师", text(a, R.id.storeJob));
        String sun = "孙丽|总业绩:" + money(298 + 196 * App.inMonth(2)) + "|";
        assertTrue(ranking(a, R.id.ayalysisTotalRecycler, 1).contains(sun));
        a.findViewById(R.id.oneRadio).performClick();
        assertTrue(ranking(a, R.id.ayalysisOneRecycler, 1).contains("孙丽|客数:" + (1 + App.inMonth(2)) + "|"));

        a.findViewById(R.id.topNum).performClick();
        assertTrue(BackendRule.idleUntil(() -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.hairRecycleview) != null
                && latestPopup().isShowing()));
        View top3 = latestPopup().getContentView();
        assertEquals(3, ((BaseRecyclerView) top3.findViewById(R.id.hairRecycleview)).getCount());
        assertEquals(1, ((BaseRecyclerView) top3.findViewById(R.id.beautyRecycleview)).getCount());
        String shown = texts(top3);
        assertTrue(shown, shown.contains(zhang.replace(':', '：')) && shown.contains(sun.replace(':', '：')));
    }

    /** Today's orders in store 1 by the employee: the first appointed and at the price, the rest free. */
    private static void serve(String employee, int orders, double price) {
        for (int i = 0; i < orders; i++) App.serve("1", 0, employee, i == 0 ? price : 0, i == 0, "");
    }

    /** After a pull on the shown tab, laid out: 李娜's row shows the gold medal alone, 孙丽's the medals given. */
    private static void pulled(Activity a, int refresh, int id, String sun) {
        ((SmartRefreshLayout) a.findViewById(refresh)).autoRefresh();
        assertTrue(BackendRule.idleUntil(() -> true));
        BaseRecyclerView list = a.findViewById(id);
        App.layout(list);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(list.getHeadersCount() + i).itemView;
            assertEquals(text(row, R.id.tvName).equals("李娜") ? "100" : sun, App.shown(row, R.id.ivGlod, R.id.ivSilver, R.id.ivBronze));
        }
    }

    @Test
    public void j10ReloadedRanksShowOnlyTheirMedal() {
        // 李娜 ties 孙丽 in this month's beauty customers, appointed customers and 业绩 (100002, and 100004 if in the month).
        serve("102", 1 + App.inMonth(2), 298 + 196 * App.inMonth(2));
        Activity a = fromHome(R.id.employeeAnalysis);
        ranking(a, R.id.ayalysisOneRecycler, 3 + App.inMonth(12));
        a.findViewById(R.id.jobSwitch).performClick();
        latestPopup().getContentView().findViewById(R.id.tvBeauty).performClick();
        // A tab is built anew when shown. Between its two loads one more appointed order breaks the tie or makes it,
        // so 孙丽's row first held the gold medal, then the silver.
        ranking(a, R.id.ayalysisOneRecycler, 2);
        serve("102", 1, 100);
        pulled(a, R.id.ayalysisOneRefresh, R.id.ayalysisOneRecycler, "010");
        a.findViewById(R.id.twoRadio).performClick();
        ranking(a, R.id.ayalysisTwoRecycler, 2);
        serve("106", 1, 100);
        pulled(a, R.id.ayalysisTwoRefresh, R.id.ayalysisTwoRecycler, "100");
        a.findViewById(R.id.threeRadio).performClick();
        ranking(a, R.id.ayalysisTotalRecycler, 2);
        serve("102", 1, 100);
        pulled(a, R.id.ayalysisTotalRefresh, R.id.ayalysisTotalRecycler, "010");
    }

    /** A ranking tab whose load fails closes its loading view and says so. */
    @Test
    public void j10FailedLoadsCloseTheLoadingView() throws IOException {
        Activity a = fromHome(R.id.employeeAnalysis);
        ranking(a, R.id.ayalysisOneRecycler, 3 + App.inMonth(12));
        int toasts = ShadowToast.shownToastCount();
        App.offline();
        ((SmartRefreshLayout) a.findViewById(R.id.ayalysisOneRefresh)).autoRefresh();
        int[] tabs = {0, R.id.twoRadio, R.id.threeRadio};
        for (int i = 0; i < 3; i++) {
            if (i > 0) a.findViewById(tabs[i]).performClick();
            assertTrue(BackendRule.idleUntil(() -> true));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(toasts + i + 1, ShadowToast.shownToastCount());
            assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void j11CustomerFlowAgainstTheAverage() {
        final Activity a = fromHome(R.id.numberAnalysis);
        final BaseRecyclerView grid = a.findViewById(R.id.ayalysisRecycler);
        assertTrue(BackendRule.idleUntil(() -> grid.getCount() == 4 && !text(a, R.id.passFlowHair).isEmpty()
                && !text(a, R.id.topText).isEmpty()));
        int[] figures = {R.id.passFlowHair, R.id.guestPriceHair, R.id.freeNumberHair, R.id.passFlowBeauty, R.id.guestPriceBeauty, R.id.freeNumberBeauty};
        // Today: hair orders 100001 (陈晓) and 100003 (a walk-in), 498 in all; beauty 100002.
        String[] shown = {"2", "249", "1", "1", "298", "0"};
        for (int i = 0; i < figures.length; i++) assertEquals(shown[i], text(a, figures[i]));
        assertTrue(texts(grid).contains("剪发|" + (1 + App.inMonth(2)) + "|"));
        // This month's orders per business day against all 14 orders on 10 days.
        assertTrue(text(a, R.id.topText).startsWith("本月高于平均客流"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.arrowTop).getVisibility());
        View chart = a.findViewById(R.id.tableView);
        assertEquals("1.40", ReflectionHelpers.getField(chart, "totalProgressText"));
        a.findViewById(R.id.llHairKeShu).performClick();
        assertTrue(texts(a.findViewById(R.id.numberRelative)).contains("当日美发顾客人数"));

        choose(a, R.id.ll_storePerform, 3);
        assertEquals(format("yyyy-MM-dd", daysAgo(3)), text(a, R.id.storeDate));

        // A range of one day, or one that ends before it starts, is refused; the popup stays.
        PopupWindow range = choose(a, R.id.llDate, 2, 2);
        assertEquals("开始时间和结束时间不能重复", ShadowToast.getTextOfLatestToast());
        pick(range, R.id.endPicker, daysAgo(3));
        range.getContentView().findViewById(R.id.sure).performClick();
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(range.isShowing());
        pick(range, R.id.endPicker, daysAgo(0));
        range.getContentView().findViewById(R.id.sure).performClick();
        assertFalse(range.isShowing());
        assertEquals(format("yyyy.MM.dd", daysAgo(2)), text(a, R.id.starDay));
        assertTrue(BackendRule.idleUntil(() -> grid.getCount() == 4));
    }

    @Test
    public void j11RefusedOrFailedLoadsCloseTheLoader() throws IOException {
        Backend.refused.addAll(Arrays.asList("GETCUSTOMERDAY", "GETCUSTOMERDAYRANGE"));
        closes(fromHome(R.id.numberAnalysis), R.id.llHairKeShu);
    }

    /** The chart built in code: half of 100, then of 30, is half its width; its paints take new sizes. */
    @Test
    public void j11ChartTakesAnyMaxPercentAndNewSizes() {
        TableView chart = new TableView(RuntimeEnvironment.getApplication());
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.setCurrentPercent(50);
        assertEquals(500, chart.getCurrentAnimProgress(), 0.01);
        chart.setMaxPercent(30);
        chart.setTotalPercent(15);
        assertEquals(500, chart.getTotalAnimProgress(), 0.01);
        chart.setProgressHeight(10);
        assertEquals(chart.dip2px(10), ((Paint) ReflectionHelpers.getField(chart, "totalProgressPaint")).getStrokeWidth(), 0);
        chart.setProgressTextSize(20);
        assertEquals(chart.dip2px(20), ((Paint) ReflectionHelpers.getField(chart, "progressTextPaint")).getTextSize(), 0);
        chart.setBottomTextSize(30);
        assertEquals(chart.dip2px(30), ((Paint) ReflectionHelpers.getField(chart, "bottomTextPaint")).getTextSize(), 0);
    }

    /** Equal and below (above: j11), in store 2: one order today and one yesterday, one per business day; then five more on an old day, 2.33 a day on average. */
    @Test
    public void averageComparisonBranches() {
        App.login("13800000007");
        average("本月与平均客流持平", View.INVISIBLE);
        for (int i = 0; i < 5; i++) App.serve("2", 40, "202", 88, false, "");
        average("本月低于平均客流57.08%", View.VISIBLE);
    }

    /** Opens 客流分析 and checks its comparison text and down arrow; the up arrow stays hidden. */
    private static void average(String comparison, int arrowDown) {
        final Activity a = App.open(new Intent("android.intent.action.NUMBERANALYSISACTIVITY"));
        assertTrue(BackendRule.idleUntil(() -> !text(a, R.id.topText).isEmpty()));
        assertEquals(comparison, text(a, R.id.topText));
        assertEquals(arrowDown, a.findViewById(R.id.arrowDown).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.arrowTop).getVisibility());
    }
}
