package jz.jingshi.firstpage.fragment2;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.fragment2.bean.YearBean;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerView;
import stubserver.Backend;

import static jz.jingshi.App.layout;
import static jz.jingshi.App.popupList;
import static jz.jingshi.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J12 the yearly performance, its pie, a year and a month's days; J13 store or one employee's data. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The manager's Performance tab, opened from the menu, once its first answer came. */
    private static BaseRecyclerView open(Activity main) {
        main.findViewById(R.id.menu2).performClick();
        BaseRecyclerView years = main.findViewById(R.id.yearRecyclerview);
        assertTrue(BackendRule.idleUntil(() -> years.getCount() > 0));
        layout(years);
        return years;
    }

    /** Picks a year in the header's popup: 0 this year, 1 last year, 2 the one before. */
    private static void pickYear(Activity main, int back) {
        main.findViewById(R.id.llayout).performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(new int[]{R.id.thisYear, R.id.lastYear, R.id.previousYear}[back]).performClick();
        assertEquals((G.getNowTime() - back) + "年", text(main.getWindow().getDecorView(), R.id.headYear));
    }

    @Test
    public void myYearShowsTotalsPieAndMonthsThatOpenTheirDays() {
        Activity main = App.login("13800000002");
        // The list is laid out only after the first answer came, as when that answer is quicker than the first layout.
        main.findViewById(R.id.perforRefresh).setVisibility(View.GONE);
        BaseRecyclerView years = open(main);
        assertEquals(G.getNowTime() + "年", text(main.getWindow().getDecorView(), R.id.headYear));
        // 李娜's one order is 200 days old: its year is this one or the last.
        Calendar order = Calendar.getInstance();
        order.add(Calendar.DAY_OF_YEAR, -200);
        pickYear(main, G.getNowTime() - order.get(Calendar.YEAR));
        assertTrue(BackendRule.idleUntil(() -> years.getBean(0) instanceof YearBean));
        layout(years);
        View head = years.getChildAt(0);
        assertEquals("当前数据:李娜", text(head, R.id.currentData));
        assertEquals("1", text(head, R.id.text1));
        assertEquals("39.80", text(head, R.id.text2));
        assertEquals(5, ((BaseRecyclerView) head.findViewById(R.id.compositionRecycle)).getCount());

        View month = years.getChildAt(1);
        month.findViewById(R.id.llayoutSquare).performClick();
        BaseRecyclerView days = month.findViewById(R.id.dayRecycler);
        assertEquals(1, days.getCount());

        pickYear(main, 2);
        assertTrue(BackendRule.idleUntil(() -> years.getCount() == 1 && years.getBean(0) instanceof HomeEmpty));

        // Last year's Decembers and Novembers: each month opens its own days, whichever opened before.
        App.serve("1", LocalDate.now().getDayOfYear(), "102", 100, false, "");
        App.serve("1", LocalDate.now().getDayOfYear() + 31, "102", 100, false, "");
        pickYear(main, 1);
        assertTrue(BackendRule.idleUntil(() -> years.getCount() >= 2 && years.getBean(1) instanceof YearBean));
        layout(years);
        for (int i = 1; i <= 2; i++) {
            years.getChildAt(i).findViewById(R.id.llayoutSquare).performClick();
            assertEquals(1, ((BaseRecyclerView) years.getChildAt(i).findViewById(R.id.dayRecycler)).getCount());
        }
        // A month of another year shows none of those days until it is tapped.
        App.serve("1", (int) ChronoUnit.DAYS.between(LocalDate.now().minusYears(2).withDayOfYear(1), LocalDate.now()), "102", 100, false, "");
        pickYear(main, 2);
        assertTrue(BackendRule.idleUntil(() -> years.getBean(0) instanceof YearBean));
        layout(years);
        assertEquals(0, ((BaseRecyclerView) years.getChildAt(1).findViewById(R.id.dayRecycler)).getCount());
    }

    /** Picks a row of the identity popup: 1 store data, 2 an employee's. */
    private static void identity(Activity main, int row) {
        main.findViewById(R.id.identification).performClick();
        popupList(R.id.baseRecycleview, 3).getChildAt(row).performClick();
    }

    /** Picks last year and then this year. */
    private static void yearAndBack(Activity main) {
        pickYear(main, 1);
        BackendRule.idleUntil(() -> true);
        pickYear(main, 0);
    }

    @Test
    public void storeDataAndOneEmployeesData() throws IOException {
        Activity main = App.login("13800000002");
        BaseRecyclerView years = open(main);
        // Store data refused, or lost to the network, closes the loading view.
        Backend.refused.add("GETEMPLOYEEBROKAGE");
        identity(main, 1);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(BackendRule.idleUntil(() -> !loading.isShowing()));
        App.offline();
        identity(main, 1);
        assertTrue(BackendRule.idleUntil(() -> !loading.isShowing() && "请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
        Backend.refused.clear();
        BackendRule.start();
        main.findViewById(R.id.identification).performClick();
        popupList(R.id.baseRecycleview, 3).getChildAt(1).performClick(); // 门店数据
        assertTrue(BackendRule.idleUntil(() -> {
            layout(years);
            View head = years.getChildAt(0);
            return head.findViewById(R.id.text1) != null && Integer.parseInt(text(head, R.id.text1)) > 1;
        }));
        String store = text(years.getChildAt(0), R.id.text1);
        yearAndBack(main);
        assertTrue(BackendRule.idleUntil(() -> text(years.getChildAt(0), R.id.text1).equals(store)));

        main.findViewById(R.id.identification).performClick();
        popupList(R.id.baseRecycleview, 3).getChildAt(2).performClick(); // 员工数据
        RecyclerView staff = popupList(R.id.hairRecycleview, 6);
        String name = ((TextView) staff.getChildAt(2).findViewById(R.id.tvItemHair)).getText().toString();
        staff.getChildAt(2).performClick();
        assertEquals("当前数据:" + name, text(years.getChildAt(0), R.id.currentData));

        // The pick holds through a year switch, a pull and the tab shown again: its figures, its months closed.
        BackendRule.idleUntil(() -> true);
        String count = text(years.getChildAt(0), R.id.text1);
        Runnable same = () -> assertTrue(BackendRule.idleUntil(() -> {
            layout(years);
            return text(years.getChildAt(0), R.id.text1).equals(count) && text(years.getChildAt(0), R.id.currentData).equals("当前数据:" + name)
                    && years.getChildAt(1).findViewById(R.id.dayRecycler).getVisibility() == View.GONE;
        }));
        yearAndBack(main);
        same.run();
        ((SmartRefreshLayout) main.findViewById(R.id.perforRefresh)).autoRefresh();
        same.run();
        main.findViewById(R.id.menu1).performClick();
        main.findViewById(R.id.menu2).performClick();
        same.run();
        years.getChildAt(1).findViewById(R.id.llayoutSquare).performClick();
        assertEquals(View.VISIBLE, years.getChildAt(1).findViewById(R.id.dayRecycler).getVisibility());
    }
}
