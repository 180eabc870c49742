/*
 * Robolectric tests of member management, reached through intent actions after App.login. They
 * cover the member list with search, filters and paging, the birthday and long-absent screens with
 * their three tabs and date range popup, a member's logs, and a member's file with its grade
 * dialog. Extra members and orders are added to Backend before the screens open, so page sizes and
 * counts can be checked. The static helpers form a small vocabulary that other test classes call
 * too. rows lays a list out and reads one text per row until it matches. pick and tap click inside
 * the latest dialog. tab switches the pager and returns that tab's list. firstRow, logs and file
 * open screens from the first member row.
 */
package jz.jingshi.firstpage.fragment1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import java.time.LocalDate;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.firstpage.fragment1.fragment.MonthFragment;
import jz.jingshi.firstpage.fragment1.fragment.TodayFragment;
import jz.jingshi.firstpage.fragment1.fragment.WeekFragment;
import jz.jingshi.recyclerview.BaseRecyclerView;
import stubserver.Backend;

import static jz.jingshi.App.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J21-J25: member management, started from outside as its manifest action allows. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The first page of the manager's member list, in display order. A second page adds one more
     * name at the end.
     */
    static final List<String> PAGE1 = Arrays.asList("陈晓", "刘洋", "杨帆", "黄蕾", "吴磊", "郑敏", "林静", "高飞", "罗琳", "梁晨");

    /** Texts of the views with this id (0: the row itself) in the laid-out rows, once they equal the expected ones. */
    public static List<String> rows(final RecyclerView list, final int id, final List<String> expected) {
        // out is filled again on each attempt. If the wait gives up, the last reading is returned,
        // so the caller's assertEquals shows what the list actually held.
        final List<String> out = new ArrayList<>();
        BackendRule.idleUntil(() -> {
            // An exact 480 by 20000 box is tall enough that every row of a page is laid out as a
            // child at once, so none are left off screen and missed.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 20000);
            out.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                // With id 0 the row itself is read, as for an empty list's single text row. Rows
                // without a TextView of that id are skipped, not counted as empty.
                View t = id == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(id);
                if (t instanceof TextView) out.add(((TextView) t).getText().toString());
            }
            return out.equals(expected);
        });
        return out;
    }

    /**
     * Opens the member screen by its manifest action after logging in with this phone, so the
     * screen runs for that account's role.
     */
    static Activity members(String phone) {
        App.login(phone);
        return App.open(new Intent("android.intent.action.MEMBERMANAGEACTIVITY"));
    }

    /**
     * Clicks in the given order inside the latest dialog, so a confirming button such as sure has
     * to come last.
     */
    public static void pick(int... ids) {
        Dialog d = ShadowDialog.getLatestDialog();
        for (int id : ids) d.findViewById(id).performClick();
    }

    @Test
    public void j21_membersSearchAndMoreAtTheEnd() {
        Activity a = members("13800000002");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.manageRecycle);
        assertEquals(PAGE1, rows(list, R.id.tvName, PAGE1));
        // A small scroll at the bottom is enough to ask for the next page, which brings the
        // eleventh name.
        list.smoothScrollBy(0, 10);
        List<String> all = new ArrayList<>(PAGE1);
        all.add("宋佳");
        assertEquals(all, rows(list, R.id.tvName, all));

        ((EditText) a.findViewById(R.id.etSearch)).setText("陈");
        assertEquals(Arrays.asList("陈晓"), rows(list, R.id.tvName, Arrays.asList("陈晓")));
    }

    @Test
    public void j21_screenFilterForManagerAndStaff() {
        Activity a = members("13800000002");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.manageRecycle);
        rows(list, R.id.tvName, PAGE1);
        a.findViewById(R.id.ivHelp).performClick();
        // Grade A together with the beauty category leaves a single member.
        pick(R.id.gradeA, R.id.categoryBeauty, R.id.sure);
        assertEquals(Arrays.asList("黄蕾"), rows(list, R.id.tvName, Arrays.asList("黄蕾")));

        a = members("13800000003");
        list = (RecyclerView) a.findViewById(R.id.manageRecycle);
        rows(list, R.id.tvName, PAGE1);
        a.findViewById(R.id.ivHelp).performClick();
        // Staff get no category choice: the hair category view exists neither on the screen nor in
        // the filter dialog.
        assertTrue(a.findViewById(R.id.categoryHair) == null && ShadowDialog.getLatestDialog().findViewById(R.id.categoryHair) == null);
        pick(R.id.gradeB, R.id.sure);
        assertEquals(Arrays.asList("刘洋", "吴磊"), rows(list, R.id.tvName, Arrays.asList("刘洋", "吴磊")));
    }

    @Test
    public void j21_morePagesKeepTheFilterAndADismissedFilterTheOffset() {
        Activity a = members("13800000002");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.manageRecycle);
        List<String> all = new ArrayList<>(PAGE1);
        all.add("宋佳");
        rows(list, R.id.tvName, PAGE1);
        // end scrolls the list to its end so the next page loads.
        WorkLogJobsTest.end(list);
        rows(list, R.id.tvName, all);
        a.findViewById(R.id.ivHelp).performClick();
        // Dismissing the filter without confirming must keep the paging offset, so the next end of
        // list loads nothing new and the list stays at eleven.
        ShadowDialog.getLatestDialog().dismiss();
        WorkLogJobsTest.end(list);
        assertEquals(all, rows(list, R.id.tvName, all));
        a.findViewById(R.id.ivHelp).performClick();
        // After a real filter, loading at the end must reuse it, so the single grade A beauty
        // member is not followed by unfiltered rows.
        pick(R.id.gradeA, R.id.categoryBeauty, R.id.sure);
        rows(list, R.id.tvName, Arrays.asList("黄蕾"));
        WorkLogJobsTest.end(list);
        assertEquals(Arrays.asList("黄蕾"), rows(list, R.id.tvName, Arrays.asList("黄蕾")));
    }

    /** The list of the pager's tab of this class, after that tab has been shown. */
    static RecyclerView tab(Activity a, int position, Class<?> cls) {
        ((ViewPager) a.findViewById(R.id.viewpage)).setCurrentItem(position);
        // The tab's fragment is created only after pending main-thread work runs, so the looper is
        // idled before the fragments are searched.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // All three tab fragments use the same list id, so the class alone picks the tab.
            if (cls.isInstance(f)) return (RecyclerView) f.getView().findViewById(R.id.todayRecycler);
        }
        throw new AssertionError(cls);
    }

    static void date(PopupWindow pop, int id, LocalDate d) {
        ((DatePicker) pop.getContentView().findViewById(id)).updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
    }

    /** The screen of a tile of 李娜's member page, once it shows its title. */
    private static Activity screen(int tile, String title) {
        // Always the manager's member page; tile picks which screen it opens.
        Activity m = members("13800000002");
        m.findViewById(tile).performClick();
        Activity a = App.next(m);
        assertNotNull(find(a.getWindow().getDecorView(), title));
        return a;
    }

    @Test
    public void j22_birthdaysByTabAndByRangeWithCategory() {
        Activity a = screen(R.id.recent_birthday, "近期生日");
        RecyclerView today = tab(a, 0, TodayFragment.class);
        assertEquals(Arrays.asList("陈晓"), rows(today, R.id.tvName, Arrays.asList("陈晓")));
        assertEquals(Arrays.asList("发送祝福"), rows(today, R.id.sendBlessing, Arrays.asList("发送祝福")));
        // LocalDate prints as yyyy-MM-dd, so dropping the first five characters leaves the MM-dd
        // form that the birthday column shows.
        String md = LocalDate.now().toString().substring(5);
        assertEquals(Arrays.asList(md), rows(today, R.id.tvBirth, Arrays.asList(md)));
        assertEquals(Arrays.asList("陈晓", "刘洋"), rows(tab(a, 1, WeekFragment.class), R.id.tvName, Arrays.asList("陈晓", "刘洋")));
        RecyclerView month = tab(a, 2, MonthFragment.class);
        assertEquals(Arrays.asList("陈晓", "刘洋", "杨帆"), rows(month, R.id.tvName, Arrays.asList("陈晓", "刘洋", "杨帆")));

        a.findViewById(R.id.ivSelect).performClick();
        // Opening the filter also shows this toast, checked here as it stands.
        assertEquals("近期生日删选", ShadowToast.getTextOfLatestToast());
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LocalDate now = LocalDate.now();
        date(pop, R.id.startPicker, now);
        date(pop, R.id.endPicker, now);
        pop.getContentView().findViewById(R.id.sure).performClick();
        // A range that starts and ends on the same day is rejected with this toast, and the popup
        // stays open for the next try.
        assertEquals("开始时间和结束时间不能重复", ShadowToast.getTextOfLatestToast());
        // A 25-day range plus the category tagged "2" gives two members. The month tab and the
        // today tab then show the same filtered list, because the filter reaches every tab.
        date(pop, R.id.endPicker, now.plusDays(25));
        ((RadioGroup) pop.getContentView().findViewById(R.id.categoryGroup)).findViewWithTag("2").performClick();
        pop.getContentView().findViewById(R.id.sure).performClick();
        assertFalse(pop.isShowing());
        List<String> hair = Arrays.asList("陈晓", "杨帆");
        assertEquals(hair, rows(month, R.id.tvName, hair));
        assertEquals(hair, rows(tab(a, 0, TodayFragment.class), R.id.tvName, hair));
    }

    /** J22: the option opens its screen at each tap; there, recreated, each tab's next page keeps the range and category, also after a failed pull, which closes the loading view. */
    @Test
    public void j22_filteredTabsPageWithTheirFilter() throws IOException {
        // Nine extra members with the same birthday and visit data. With the range and category
        // chosen below, each tab then has a full first page of ten and one more row on the next
        // page. The phone numbers run 13900000300 to 13900000308.
        for (int i = 0; i < 9; i++) member("B" + i, "1390000030" + i, "{\"daysAgo\": -20, \"years\": 30}", "{\"daysAgo\": 1, \"at\": \"10:00\"}");
        Activity m = members("13800000002");
        m.findViewById(R.id.recent_birthday).performClick();
        // getNextStartedActivity removes the intent it returns, so the second tap must start the
        // screen again for the next check to pass.
        assertNotNull(Shadows.shadowOf(m).getNextStartedActivity());
        m.findViewById(R.id.recent_birthday).performClick();
        Intent intent = Shadows.shadowOf(m).getNextStartedActivity();
        assertNotNull(intent);
        // recreate() destroys and rebuilds the screen from the same intent, so the filter is set
        // on the rebuilt screen and its fragments.
        Activity a = Robolectric.buildActivity(RecentBirthdayActivity.class, intent).setup().recreate().get();
        tab(a, 0, TodayFragment.class);
        a.findViewById(R.id.ivSelect).performClick();
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        date(pop, R.id.startPicker, LocalDate.now());
        date(pop, R.id.endPicker, LocalDate.now().plusDays(25));
        ((RadioGroup) pop.getContentView().findViewById(R.id.categoryGroup)).findViewWithTag("2").performClick();
        pop.getContentView().findViewById(R.id.sure).performClick();
        List<Class<?>> tabs = Arrays.asList(TodayFragment.class, WeekFragment.class, MonthFragment.class);
        for (int i = 0; i < 3; i++) {
            BaseRecyclerView list = (BaseRecyclerView) tab(a, i, tabs.get(i));
            assertTrue(BackendRule.idleUntil(() -> list.getCount() == 10));
            // Offline for the pull: the refresh fails, and the loading dialog must be closed
            // afterwards.
            App.offline();
            ((SmartRefreshLayout) list.getParent()).autoRefresh();
            // An always-true condition, so this cannot fail; the call is made only for the idling
            // it does.
            assertTrue(BackendRule.idleUntil(() -> true));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The backend comes back before the list is scrolled to its end, so the second page
            // loads with the filter and gives 11 rows.
            BackendRule.start();
            WorkLogJobsTest.end(list);
            assertTrue(BackendRule.idleUntil(() -> true));
            assertEquals(11, list.getCount());
        }
    }

    /** Adds a hair member of store 1 with the birthday and last visit given as the stand-in's JSON. */
    private static void member(String id, String phone, String birthday, String visit) {
        // Member kind "0", store "1" and type "2" (hair). birthday and visit are spliced in as raw
        // JSON, not quoted, so callers pass objects, a quoted string or null.
        Backend.add("members", "{\"cfdMemberId\": \"" + id + "\", \"kind\": \"0\", \"cfdMemberName\": \"客" + id + "\", \"cfdMoTel\": \"" + phone
                + "\", \"ifdFendianId\": \"1\", \"ifdTypeId\": \"2\", \"dfdBirthday\": " + birthday + ", \"lastcomeTime\": " + visit + "}");
    }

    @Test
    public void j23_longAbsentOneThreeSixMonths() {
        Activity a = screen(R.id.long_store, "久未到店");
        // The three tabs reuse the birthday fragments: one member per absence range, and the
        // action button reads differently from the birthday screen's.
        RecyclerView one = tab(a, 0, TodayFragment.class);
        assertEquals(Arrays.asList("黄蕾"), rows(one, R.id.tvName, Arrays.asList("黄蕾")));
        assertEquals(Arrays.asList("发送激活"), rows(one, R.id.sendBlessing, Arrays.asList("发送激活")));
        assertEquals(Arrays.asList("吴磊"), rows(tab(a, 1, WeekFragment.class), R.id.tvName, Arrays.asList("吴磊")));
        assertEquals(Arrays.asList("郑敏"), rows(tab(a, 2, MonthFragment.class), R.id.tvName, Arrays.asList("郑敏")));
    }

    @Test
    public void j23_rangeRightAfterOpeningReachesTheTabNotYetBuilt() {
        Activity a = screen(R.id.long_store, "久未到店");
        // The range is set before any tab other than the first has been shown. It must still apply
        // to the month tab built afterwards, which then shows the member absent 40 to 50 days.
        a.findViewById(R.id.ivSelect).performClick();
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        date(pop, R.id.startPicker, LocalDate.now().minusDays(50));
        date(pop, R.id.endPicker, LocalDate.now().minusDays(40));
        pop.getContentView().findViewById(R.id.sure).performClick();
        assertEquals(Arrays.asList("黄蕾"), rows(tab(a, 2, MonthFragment.class), R.id.tvName, Arrays.asList("黄蕾")));
    }

    /** Clicks the view showing this text in the latest dialog, or its nearest clickable parent. */
    public static void tap(String text) {
        // Idles first so the dialog's content is in place before the text is searched.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }


    /** The screen that the view with this id in the first member row (陈晓) opens. */
    static Activity firstRow(Activity m, int id) {
        RecyclerView list = (RecyclerView) m.findViewById(R.id.manageRecycle);
        // Waits for the first page so that row 0 is 陈晓 before its view is clicked.
        rows(list, R.id.tvName, PAGE1);
        list.getChildAt(0).findViewById(id).performClick();
        return App.next(m);
    }

    /** The log screen of the first member row (陈晓), opened through its lookLog. */
    static RecyclerView logs(String phone) {
        return (RecyclerView) firstRow(members(phone), R.id.lookLog).findViewById(R.id.logRecycler);
    }

    @Test
    public void j24_memberLogsWithManagerAndStaffFilters() {
        // none is empty: a list that shows no rows at all, as distinct from the single 暂无数据 row.
        List<String> log = Arrays.asList("订单号：100001"), none = new ArrayList<>();
        RecyclerView list = logs("13800000002");
        assertEquals(log, rows(list, R.id.tvOrderNum, log));
        ((Activity) list.getContext()).findViewById(R.id.ivHelp).performClick();
        pick(R.id.logBeauty, R.id.sure);
        // The beauty filter leaves no logs, and the list then shows one text row; id 0 reads it.
        assertEquals(Arrays.asList("暂无数据"), rows(list, 0, Arrays.asList("暂无数据")));
        ((Activity) list.getContext()).findViewById(R.id.ivHelp).performClick();
        // Hair is picked by id, the need tag by its text through tap, and sure comes last.
        pick(R.id.logHair);
        tap("基础需求");
        pick(R.id.sure);
        assertEquals(log, rows(list, R.id.tvOrderNum, log));

        list = logs("13800000003");
        assertEquals(log, rows(list, R.id.tvOrderNum, log));
        ((Activity) list.getContext()).findViewById(R.id.ivHelp).performClick();
        // For staff, filtering by the refused state leaves no rows, not even the empty text row.
        tap("已拒绝");
        pick(R.id.sure);
        assertEquals(none, rows(list, R.id.tvOrderNum, none));
    }

    /** Ten more logged orders of 陈晓: her logs and her file load their second page at the end. */
    @Test
    public void j24_memberLogsAndFileLoadMoreAtTheEnd() {
        for (int i = 0; i < 10; i++) {
            // Order ids 180000 to 180009, each with a log (ids 6000 to 6009), for member M01 in
            // store 1. The logs already held one entry (order 100001) and the file two paid
            // records, so after paging the counts are 1 + 10 = 11 and 2 + 10 = 12.
            Backend.add("orders", "{\"cfdOpeid\": \"" + (180000 + i) + "\", \"ifdFendianId\": \"1\", \"cfdMemberId\": \"M01\", \"ifdTypeId\": \"2\", \"dfdDateTime\": {\"daysAgo\": 1, \"at\": \"12:00\"},"
                    + " \"ItemList\": [{\"cfdItemName\": \"剪发\", \"ffdNowPrice\": 88, \"cfdEmployeeId\": \"103\", \"Name\": \"美发\"}], \"ifdCommunicationID\": \"" + (6000 + i) + "\","
                    + " \"cfdCommunicationLog\": \"回访\", \"cfdLabelList\": \"已铺垫\", \"dfdCreateTime\": {\"daysAgo\": 1, \"at\": \"13:00\"}, \"likes\": [], \"SuggestList\": []}");
        }
        Activity m = members("13800000002");
        // Each entry is the button in the first row, the list it opens, and the count once the
        // second page has loaded. Both lists show ten first.
        for (int[] screen : new int[][]{{R.id.lookLog, R.id.logRecycler, 11}, {R.id.llManage, R.id.recordsRecycle, 12}}) {
            BaseRecyclerView list = (BaseRecyclerView) firstRow(m, screen[0]).findViewById(screen[1]);
            assertTrue(BackendRule.idleUntil(() -> list.getCount() == 10));
            WorkLogJobsTest.end(list);
            assertTrue(BackendRule.idleUntil(() -> list.getCount() == screen[2]));
        }
    }

    /** The text of the view with this id in the list's first row (its header), once it equals the expected one. */
    public static String head(RecyclerView list, int id, String expected) {
        // The header is the list's first row, so rows waits for it to carry the expected text and
        // it is then read straight from child 0.
        rows(list, id, Arrays.asList(expected));
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** The file screen of the first member row (陈晓), opened through its llManage. */
    static RecyclerView file(Activity m) {
        return (RecyclerView) firstRow(m, R.id.llManage).findViewById(R.id.recordsRecycle);
    }

    /** J25: the file of a member who never came shows no last visit. */
    @Test
    public void j25_fileOfAMemberWhoNeverCame() {
        // A member with no last visit, a null lastcomeTime.
        member("M20", "13900000120", "\"\"", "null");
        App.login("13800000002");
        // The file screen reads the member from a map extra keyed _map. A HashMap is Serializable,
        // so putExtra accepts it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cfdMotel", "13900000120");
        map.put("ifdTypeId", "0");
        Activity a = App.open(new Intent("android.intent.action.INFORDETAILSACTIVITY").putExtra("_map", map));
        assertEquals("上次到店时间：暂无", head((RecyclerView) a.findViewById(R.id.recordsRecycle), R.id.tvTime, "上次到店时间：暂无"));
    }

    @Test
    public void j25_memberFileAndGroupThroughManagerDialog() {
        Activity m = members("13800000002");
        RecyclerView list = file(m);
        // Grade, phone, card count, course count and balance all sit in the header row.
        assertEquals("A类客户", head(list, R.id.btnGrade, "A类客户"));
        assertEquals("13900000001", head(list, R.id.tvTel, "13900000001"));
        assertEquals("会员卡(1张)", head(list, R.id.memberNum, "会员卡(1张)"));
        assertEquals("已购疗程(1项)", head(list, R.id.CourseNum, "已购疗程(1项)"));
        assertEquals("余额：1200元", head(list, R.id.memberBalance, "余额：1200元"));
        // The courses are a nested list inside the header row.
        RecyclerView courses = (RecyclerView) list.getChildAt(0).findViewById(R.id.courseRecycle);
        assertEquals(Arrays.asList("头皮护理"), rows(courses, R.id.memberClassName, Arrays.asList("头皮护理")));
        List<String> paid = Arrays.asList("消费金额：118元", "消费金额：2000元");
        // The records after the header: the two paid amounts.
        assertEquals(paid, rows(list, R.id.tvMoney, paid));

        // The grade button opens a choice dialog. After a grade is tapped, a dialog with 请选择 is
        // the latest one, and its sure sends the change.
        list.getChildAt(0).findViewById(R.id.btnGrade).performClick();
        tap("C类客户");
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择"));
        pick(R.id.sure);
        // Success shows as a toast; the wait is needed because the change goes through the
        // backend.
        assertTrue(BackendRule.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("C类客户", head(list, R.id.btnGrade, "C类客户"));
        // A newly opened file also shows the new grade, so the change was stored and not only
        // redrawn.
        assertEquals("C类客户", head(file(m), R.id.btnGrade, "C类客户"));
    }

    @Test
    public void j25_aFileThatFailsToLoadClosesItsLoader() throws IOException {
        Activity m = members("13800000002");
        rows((RecyclerView) m.findViewById(R.id.manageRecycle), R.id.tvName, PAGE1);
        // Offline before the file opens, so its first load fails.
        App.offline();
        // The loading dialog is a private field of the file screen, read by reflection.
        Dialog loading = ReflectionHelpers.getField(firstRow(m, R.id.llManage), "loadingView");
        assertTrue(BackendRule.idleUntil(() -> !loading.isShowing()));
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
    }
}
