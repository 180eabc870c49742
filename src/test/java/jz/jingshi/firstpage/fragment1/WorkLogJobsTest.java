/*
 * Robolectric tests drive the work-log screen, which `open` starts from its action intent after
 * logging in with a phone number, against the stub backend set up by `BackendRule`. Each test
 * finds a list with `list`, reaches a card with `row`, clicks views, and waits with
 * `BackendRule.idleUntil` before it reads texts, toasts or dialogs. `row` scrolls to the position
 * and idles the main looper first, so the layout manager has laid out the card when it is looked
 * up. `filter` drives the screen's filter popup: its two date pickers or a preset, a category tag
 * and an employee name. `order` seeds extra orders in `Backend` before a screen opens or
 * refreshes.
 */
package jz.jingshi.firstpage.fragment1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerView;
import stubserver.Backend;

import static jz.jingshi.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Work logs (OrderLogActivity), started as an outside intent would. */
@RunWith(RobolectricTestRunner.class)
public class WorkLogJobsTest {
    /**
     * Each test runs under this rule; the tests then use its static `idleUntil` and `start`.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** J26: cards of the submitted logs, like and unlike, a suggestion (an empty one is not sent), more on scrolling. */
    @Test
    public void submittedLogs() {
        // 13800000002 is the account that `filterPadsMonthsOfOneAndTwoDigits` uses for the manager
        // case.
        Activity logs = open("13800000002");
        BaseRecyclerView list = list(logs, R.id.todayRecycler);
        // Ten cards fill the first page; the scroll at the end of this test expects an eleventh.
        assertTrue(BackendRule.idleUntil(() -> list.getCount() == 10));
        View card = row(list, 0);
        assertEquals("陈晓", text(card, R.id.tvName));
        assertEquals("订单号：100001", text(card, R.id.tvOrderNum));
        assertEquals("王静", text(card, R.id.dianZanPeople));
        assertEquals("已点赞", text(card, R.id.thumbsUp));
        // Liked, unliked and given suggestions: order 100004's log, which the order 100002 before it, with no log, must not take.
        card = row(list, 2);
        assertEquals("订单号：100004", text(card, R.id.tvOrderNum));
        TextView like = (TextView) card.findViewById(R.id.thumbsUp);
        assertEquals("点赞", like.getText().toString());
        // The label changes like, unlike, like. Each click waits for that change before the next
        // one, so the third click starts from the unliked state that the second click left.
        like.performClick();
        assertTrue(BackendRule.idleUntil(() -> like.getText().toString().equals("已点赞")));
        like.performClick();
        assertTrue(BackendRule.idleUntil(() -> like.getText().toString().equals("点赞")));
        like.performClick();
        assertTrue(BackendRule.idleUntil(() -> like.getText().toString().equals("已点赞")));

        // The first suggestion is confirmed with its input left empty; the refresh below checks
        // that it was not stored.
        card.findViewById(R.id.remind).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.sure).performClick();
        card.findViewById(R.id.remind).performClick();
        alert = ShadowDialog.getLatestDialog();
        ((EditText) alert.findViewById(R.id.editSuggest)).setText("多推荐护理");
        alert.findViewById(R.id.sure).performClick();
        assertTrue(BackendRule.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        // Pulled to refresh, the card holds its like and the new suggestion, not the empty one.
        ((SmartRefreshLayout) logs.findViewById(R.id.todayRefresh)).autoRefresh();
        // Exactly one suggestion under the card means the empty one was dropped and only the typed
        // one was kept.
        assertTrue(BackendRule.idleUntil(() -> suggestions(list).getCount() == 1));
        assertEquals("已点赞", text(row(list, 2), R.id.thumbsUp));
        BaseRecyclerView suggestions = suggestions(list);
        assertEquals("美容经理:", text(row(suggestions, 0), R.id.tvName));
        assertEquals("多推荐护理", text(row(suggestions, 0), R.id.tvContent));

        // Scrolling to the last of the ten cards and idling lays it out. The small smooth scroll
        // then reaches the end of the list, and `stopScroll` ends the motion so that the next page
        // can be asked for.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 10);
        list.stopScroll();
        assertTrue(BackendRule.idleUntil(() -> list.getCount() == 11));
    }

    /** J26: a new log without labels, pulled in above the others, binds its like button and keeps no labels of the log its card showed. */
    @Test
    public void unlabelledLog() {
        Activity logs = open("13800000002");
        BaseRecyclerView list = list(logs, R.id.todayRecycler);
        assertTrue(BackendRule.idleUntil(() -> list.getCount() == 10));
        // Order 180000 with log 5200, category 1 and today's date is the newest log, so the
        // refresh below should put it in row 0.
        order(180000, "5200", "1", 0);
        ((SmartRefreshLayout) logs.findViewById(R.id.todayRefresh)).autoRefresh();
        // The condition is always true, so this call only runs the queued refresh and its answer
        // before row 0 is read.
        assertTrue(BackendRule.idleUntil(() -> true));
        View card = row(list, 0);
        assertEquals("订单号：180000", text(card, R.id.tvOrderNum));
        // A card can be bound again to a new log; zero labels here means the labels of the log it
        // showed before were cleared.
        assertEquals(0, ((BaseRecyclerView) card.findViewById(R.id.logLable)).getCount());
        TextView like = (TextView) card.findViewById(R.id.thumbsUp);
        assertEquals("点赞", like.getText().toString());
        like.performClick();
        assertTrue(BackendRule.idleUntil(() -> like.getText().toString().equals("已点赞")));
    }

    /** Adds 刘洋's order of the category days ago, with the log of that id ("" for none) and no labels. */
    private static void order(int id, String log, String category, int daysAgo) {
        // The JSON is built by concatenation. For example, `order(180000, "5200", "1", 0)` gives
        // `cfdOpeid` "180000", `ifdCommunicationID` "5200", `ifdTypeId` "1", and a date 0 days ago
        // at 12:00. The order belongs to member M02 at store 1, has an empty `cfdLabelList`, and
        // has one 护理 item priced 10 by employee 106.
        Backend.add("orders", "{\"cfdOpeid\": \"" + id + "\", \"ifdFendianId\": \"1\", \"cfdMemberId\": \"M02\", \"ifdTypeId\": \"" + category
                + "\", \"ifdCommunicationID\": \"" + log + "\", \"cfdLabelList\": \"\", \"dfdDateTime\": {\"daysAgo\": " + daysAgo + ", \"at\": \"12:00\"},"
                + " \"ItemList\": [{\"cfdItemName\": \"护理\", \"ffdNowPrice\": 10, \"cfdEmployeeId\": \"106\", \"Name\": \"美容\"}]}");
    }

    /** Lays the list out whole, scrolls it at its end and waits for the page that this may load. */
    static void end(RecyclerView list) {
        // A fixed 480 by 20000 size lays out every row at once, so the last row is on screen. The
        // 10-pixel smooth scroll below is then a scroll at the end of the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        list.smoothScrollBy(0, 10);
        // This waits only for the scroll to settle; callers idle again for the page it may load.
        assertTrue(BackendRule.idleUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE));
    }

    /** J27: an unsubmitted order's log, written with labels and photos (J38: a photo of it previewed), moves to the submitted logs. */
    @Test
    public void writeLog() throws IOException {
        // The test later expects the bitmap for two.png to be 2 pixels wide and the other 1 pixel
        // wide.
        App.pictures("one.png", "two.png");
        Activity logs = open("13800000006");
        // The unsubmitted tab holds one order for this account, 100002 of 刘洋.
        logs.findViewById(R.id.uncommintLog).performClick();
        BaseRecyclerView todo = list(logs, R.id.uncommitLogRecycler);
        assertTrue(BackendRule.idleUntil(() -> todo.getCount() == 1));
        row(todo, 0).findViewById(R.id.llUnlog).performClick();
        // `App.next` gives the activity started from `logs`, here the log editor.
        Activity write = App.next(logs);
        assertEquals("刘洋", ((TextView) write.findViewById(R.id.tvName)).getText().toString());
        assertEquals("订单号:100002", ((TextView) write.findViewById(R.id.tvOrderNum)).getText().toString());

        View publish = write.findViewById(R.id.publish);
        // The checks run in order: process text, then at least two labels, then at most two
        // labels. Each click below passes one more of them.
        publish.performClick();
        assertEquals("请填写服务过程", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.edtProgress)).setText("补水后皮肤好转");
        publish.performClick();
        assertEquals("请选择任意2个标签", ShadowToast.getTextOfLatestToast());
        ViewGroup labels = (ViewGroup) write.findViewById(R.id.threeProjects).findViewById(R.id.recyclerView);
        // Three labels are selected to reach the "at most 2" toast.
        for (int i = 0; i < 3; i++) labels.getChildAt(i).performClick();
        publish.performClick();
        assertEquals("标签最多只能选2个", ShadowToast.getTextOfLatestToast());
        // Clicking index 1 again unselects it, which leaves labels 0 and 2.
        labels.getChildAt(1).performClick();

        BaseRecyclerView photos = (BaseRecyclerView) write.findViewById(R.id.addImgRecycler);
        row(photos, 0).findViewById(R.id.addimage).performClick();
        // Three cells are the two picked photos plus the add-image cell after them.
        assertEquals(3, photos.getCount());
        ImageView cell = (ImageView) row(photos, 1).findViewById(R.id.image);
        cell.performClick();
        Activity preview = App.next(write);
        // The preview opens at index 1, the photo in the tapped cell.
        int at = pager(preview).getCurrentItem();
        assertEquals(1, at);
        // The preview's `_map` extra holds an `image` list; the path at the current index is the
        // photo shown.
        String shown = (String) ((List<?>) ((Map<?, ?>) preview.getIntent().getSerializableExtra("_map")).get("image")).get(at);
        // The bitmap width tells the two files apart: 2 for two.png, 1 for one.png.
        assertEquals(((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth(), shown.endsWith("two.png") ? 2 : 1);
        // The add-image button follows the pictures, so they can be picked again.
        row(photos, 2).findViewById(R.id.addimage).performClick();
        // After the second pick the count is still three.
        assertEquals(3, photos.getCount());

        publish.performClick();
        // A successful publish finishes the editor, which this waits for.
        assertTrue(BackendRule.idleUntil(write::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        logs.findViewById(R.id.submitLog).performClick();
        BaseRecyclerView done = list(logs, R.id.todayRecycler);
        assertTrue(BackendRule.idleUntil(() -> done.getCount() > 0));
        assertEquals("订单号：100002", text(row(done, 0), R.id.tvOrderNum));
        logs.findViewById(R.id.uncommintLog).performClick();
        // With nothing left to write, the tab shows a single `HomeEmpty` placeholder bean.
        assertTrue(BackendRule.idleUntil(() -> todo.getCount() == 1 && todo.getBeans().get(0) instanceof HomeEmpty));
    }

    /** J28: the manager's filter narrows the submitted logs by range, category, preset and employee, and the unsubmitted ones by range. */
    @Test
    public void filterLogs() {
        Activity logs = open("13800000002");
        BaseRecyclerView done = list(logs, R.id.todayRecycler);
        assertTrue(BackendRule.idleUntil(() -> done.getCount() == 10));
        // The range runs from 13 days ago to 1 day ago, with category tag "0" and no employee. The
        // toast confirms the dates that were sent.
        filter(logs, 13, 1, null, "0", "");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("开始时间="));
        assertTrue(BackendRule.idleUntil(() -> done.getCount() == 3));
        assertEquals("订单号：100006", text(row(done, 2), R.id.tvOrderNum));
        // Narrowing the same range to category 1 leaves only order 100004.
        filter(logs, 13, 1, null, "1", "");
        assertTrue(BackendRule.idleUntil(() -> done.getCount() == 1));
        assertEquals("订单号：100004", text(row(done, 0), R.id.tvOrderNum));
        // The week preset plus category 2 and employee 钱芳 leaves only order 100001.
        filter(logs, 0, 0, "本周", "2", "钱芳");
        assertTrue(BackendRule.idleUntil(() -> text(row(done, 0), R.id.tvOrderNum).equals("订单号：100001")));
        assertEquals(1, done.getCount());
        // Yesterday has no logs, so the list holds just the `HomeEmpty` placeholder.
        filter(logs, 0, 0, "昨天", "0", "");
        assertTrue(BackendRule.idleUntil(() -> done.getCount() == 1 && done.getBeans().get(0) instanceof HomeEmpty));
        filter(logs, 0, 0, "今天", "0", "");
        assertTrue(BackendRule.idleUntil(() -> !(done.getBeans().get(0) instanceof HomeEmpty)));
        assertEquals("订单号：100001", text(row(done, 0), R.id.tvOrderNum));

        logs.findViewById(R.id.uncommintLog).performClick();
        BaseRecyclerView todo = list(logs, R.id.uncommitLogRecycler);
        assertTrue(BackendRule.idleUntil(() -> todo.getCount() == 2));
        // On the unsubmitted tab the same 13-to-1-days range leaves one of its two orders, 100007.
        filter(logs, 13, 1, null, "0", "");
        assertTrue(BackendRule.idleUntil(() -> todo.getCount() == 1));
        assertEquals("订单号：100007", text(row(todo, 0), R.id.tvOrderNum));
    }

    /** J28: a pull and the next page keep the filter's category; the unsubmitted logs' too, whose failed pull pages on, and whose tab shown again starts at the first row. */
    @Test
    public void filteredPages() throws IOException {
        // This seeds 22 category-1 orders from 3 days ago. 180000–180009 have logs 5200–5209,
        // while 180010 and 181000–181010 have none. The submitted list should then hold 10 +
        // 100004 = 11 logs, and the unsubmitted list 11 + 180010 = 12 orders.
        for (int i = 0; i < 11; i++) {
            order(180000 + i, i < 10 ? "" + (5200 + i) : "", "1", 3);
            order(181000 + i, "", "1", 3);
        }
        Activity logs = open("13800000002");
        BaseRecyclerView done = list(logs, R.id.todayRecycler);
        filter(logs, 13, 1, null, "1", "");
        assertTrue(BackendRule.idleUntil(() -> done.getCount() == 10 && text(row(done, 0), R.id.tvOrderNum).equals("订单号：100004")));
        ((SmartRefreshLayout) logs.findViewById(R.id.todayRefresh)).autoRefresh();
        // The pull keeps the category, so row 0 is still 100004 and not an order from another
        // category.
        assertTrue(BackendRule.idleUntil(() -> true));
        assertEquals("订单号：100004", text(row(done, 0), R.id.tvOrderNum));
        // The second page adds the eleventh log, which shows that paging also keeps the category.
        end(done);
        assertTrue(BackendRule.idleUntil(() -> true));
        assertEquals(11, done.getCount());

        logs.findViewById(R.id.uncommintLog).performClick();
        BaseRecyclerView todo = list(logs, R.id.uncommitLogRecycler);
        filter(logs, 13, 1, null, "1", "");
        assertTrue(BackendRule.idleUntil(() -> todo.getCount() == 10));
        // The backend is off during this pull; afterwards the loading dialog must be closed.
        App.offline();
        ((SmartRefreshLayout) logs.findViewById(R.id.uncommitLogRefresh)).autoRefresh();
        assertTrue(BackendRule.idleUntil(() -> true));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        BackendRule.start();
        // After the failed pull, the next page still loads and brings the list to all 12 orders.
        end(todo);
        assertTrue(BackendRule.idleUntil(() -> true));
        assertEquals(12, todo.getCount());
        // Leaving the tab and coming back reloads from the first page, which holds 10 rows.
        logs.findViewById(R.id.submitLog).performClick();
        logs.findViewById(R.id.uncommintLog).performClick();
        assertTrue(BackendRule.idleUntil(() -> true));
        assertEquals(10, todo.getCount());
    }

    /** A start month of one digit and an end month of two are each padded to two, for managers and staff. */
    @Test
    public void filterPadsMonthsOfOneAndTwoDigits() {
        // Example: if `now` is 30 days after the last 30 September, `from` is 30 and `to` is 29,
        // which is 1 October. The toast should then read `开始时间=<year>-09-30/endDate=<year>-10-01`,
        // where `LocalDate.toString` supplies the zero padding.
        LocalDate now = LocalDate.now(), sep30 = LocalDate.of(now.getYear() - 1, 9, 30);
        int from = (int) ChronoUnit.DAYS.between(sep30, now);
        // Both the manager account and the staff account must pad their months the same way.
        for (String phone : new String[]{"13800000002", "13800000003"}) {
            Activity logs = open(phone);
            filter(logs, from, from - 1, null, "0", "");
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("开始时间=" + sep30 + "/endDate=" + sep30.plusDays(1)));
        }
    }

    /** Opens the filter, picks days ago from..to (or a preset), a category tag and an employee name, and confirms. */
    private static void filter(Activity logs, int from, int to, String preset, String category, String employee) {
        logs.findViewById(R.id.ivScreen).performClick();
        // The filter opens as a popup window; its content view holds every control that is used
        // below.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        if (preset == null) {
            pick((DatePicker) pop.findViewById(R.id.startPicker), from);
            pick((DatePicker) pop.findViewById(R.id.endPicker), to);
        } else {
            ViewGroup presets = (ViewGroup) pop.findViewById(R.id.presetGroup);
            for (int i = 0; i < presets.getChildCount(); i++) {
                TextView b = (TextView) presets.getChildAt(i);
                // Each preset child whose text matches is clicked; a preset that matches no child
                // clicks nothing, and the pickers keep their dates.
                if (b.getText().toString().equals(preset)) b.performClick();
            }
            // The week preset sets both pickers to G's week bounds.
            if (preset.equals("本周")) {
                assertEquals(date(G.getBeginDayOfWeek()), date((DatePicker) pop.findViewById(R.id.startPicker)));
                assertEquals(date(G.getEndDayOfWeek()), date((DatePicker) pop.findViewById(R.id.endPicker)));
            }
        }
        // Categories are found by view tag, so `category` must equal a tag string such as "0", "1"
        // or "2".
        pop.findViewById(R.id.categoryGroup).findViewWithTag(category).performClick();
        ((EditText) pop.findViewById(R.id.employeeName)).setText(employee);
        pop.findViewById(R.id.sure).performClick();
    }

    private static String date(Date d) {
        // The pattern pads neither month nor day, to match `date(DatePicker)`; 5 January gives
        // "<year>-1-5" in both.
        return new SimpleDateFormat("yyyy-M-d").format(d);
    }

    private static String date(DatePicker p) {
        // `DatePicker` months start at 0, so 1 is added to match `Calendar`-style display.
        return p.getYear() + "-" + (p.getMonth() + 1) + "-" + p.getDayOfMonth();
    }

    private static void pick(DatePicker picker, int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        // `Calendar.MONTH` also starts at 0, so it goes to `updateDate` unchanged.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** J38: a photo of a log card or of a walk-in collection opens the preview at that photo. */
    @Test
    public void previewPhotos() {
        Activity logs = open("13800000002");
        BaseRecyclerView done = list(logs, R.id.todayRecycler);
        assertTrue(BackendRule.idleUntil(() -> done.getCount() == 10));
        ((ViewGroup) row(done, 0).findViewById(R.id.imageshow)).getChildAt(0).performClick();
        // Tapping the first photo of the first card opens the preview at index 0.
        assertEquals(0, pager(App.next(logs)).getCurrentItem());

        // The walk-in collection screen is started from its own action intent and has six order
        // rows.
        Activity collect = App.open(new Intent("android.intent.action.SUBMERCOLLECTACTIVITY"));
        BaseRecyclerView orders = list(collect, R.id.newRecycler);
        assertTrue(BackendRule.idleUntil(() -> orders.getCount() == 6));
        ((ViewGroup) row(orders, 2).findViewById(R.id.imageshow)).getChildAt(1).performClick();
        // Row 2 has two photos; tapping the second one opens a two-page preview at index 1.
        ViewPager pager = pager(App.next(collect));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    private static ViewPager pager(Activity preview) {
        return (ViewPager) preview.findViewById(R.id.imagePager);
    }

    private static BaseRecyclerView suggestions(BaseRecyclerView list) {
        // The nested suggestions list is read from row 2, which in `submittedLogs` is the card for
        // order 100004.
        return (BaseRecyclerView) row(list, 2).findViewById(R.id.suggestReycle);
    }

    static Activity open(String phone) {
        App.login(phone);
        return App.open(new Intent("android.intent.action.ORDERLOGACTIVITY"));
    }

    static BaseRecyclerView list(Activity a, int id) {
        // Idling first lets the activity finish its pending setup before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseRecyclerView) a.findViewById(id);
    }

    static View row(BaseRecyclerView list, int i) {
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        // `findViewByPosition` finds only laid-out rows, which the scroll and idle above provide.
        return list.getLayoutManager().findViewByPosition(i);
    }
}
