/*
 * Robolectric tests cover the order screens: the day's orders opened from the Performance tab,
 * their paging, an order's detail, and the communication record edited from it, including refused
 * or offline answers. Helpers open each screen through an intent built by `jump`, with its
 * parameters in a `_map` extra, and wait through `BackendRule.idleUntil` until its data is shown.
 * `row` lays a whole list out at once, so any adapter position can be read. `todaysOrders`,
 * `orderDetail`, `record` and `refresh` chain in that order: the list, then the detail, then its
 * record, then the detail again after a save.
 */
package jz.jingshi.firstpage.fragment2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.recyclerview.BaseRecyclerView;
import stubserver.Backend;

import static jz.jingshi.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Each test runs under this rule; `Backend.refused`, `App.offline` and `BackendRule.start`
     * change what the stub answers.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Lays the list out whole and gives the row at the adapter position. */
    public static View row(View list, int position) {
        BaseRecyclerView r = (BaseRecyclerView) list;
        // An UNSPECIFIED height lets the list take the height of all its rows. Every position is
        // then bound, and `findViewHolderForAdapterPosition` can find it.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        r.layout(0, 0, 1080, r.getMeasuredHeight());
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    /** An intent as JumpActivity builds it: the action and the "_map" extra of key/value pairs. */
    public static Intent jump(String action, Object... kv) {
        HashMap<String, Object> map = new HashMap<>();
        // Arguments are read in pairs, and each key must be a String. For example, `jump("X",
        // "cfdOpeid", "100002")` gives action `android.intent.action.X` with a `_map` of
        // {cfdOpeid=100002}.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return new Intent("android.intent.action." + action).putExtra("_map", map);
    }

    /** Store 1's orders of today, as a store-wide day row opens them: 100003, 100002, 100001. */
    private static Activity todaysOrders() {
        App.login("13800000002");
        // These are the extras a store-wide day row passes: brokerage, today's date, an order
        // count of 3, employee 102 and the 门店数据 identity.
        Activity orders = App.open(jump("JSDAYORDERDETAILSACTIVITY", "Brokage", 88.4, "DateTimes", LocalDate.now().toString(),
                "Number", "3", "empId", "102", "STOREEMPID", "门店数据"));
        final BaseRecyclerView list = orders.findViewById(R.id.formMonth);
        // Waiting for three rows means the first page has arrived before any test scrolls or taps.
        assertTrue(BackendRule.idleUntil(() -> list.getCount() == 3));
        return orders;
    }

    private static Activity orderDetail(String order) {
        final Activity detail = App.open(jump("JSORDERDETAILACTIVITY", "cfdOpeid", order));
        // The order id appears only once the detail's answer has been bound, so later reads see
        // real data.
        assertTrue(BackendRule.idleUntil(() -> text(detail, R.id.orderId).equals(order)));
        return detail;
    }

    /** Opens the communication record from the order detail's edit button, once its labels came. */
    private static Activity record(Activity detail) {
        detail.findViewById(R.id.ivEdit).performClick();
        Activity record = App.next(detail);
        final BaseRecyclerView labels = record.findViewById(R.id.recyclerLable);
        // The record screen is used only after its label list has loaded.
        assertTrue(BackendRule.idleUntil(() -> labels.getCount() > 0));
        return record;
    }

    private static void refresh(Activity detail, String recordText) {
        ((SmartRefreshLayout) detail.findViewById(R.id.orderRefresh)).autoRefresh();
        // The refresh counts as done once the record text shows `recordText`.
        assertTrue(BackendRule.idleUntil(() -> text(detail, R.id.recordsContent).equals(recordText)));
    }

    /** J14: the Performance tab's month row opens its days; a day opens that day's orders. */
    @Test
    public void dayRowOpensTheDaysOrders() {
        Activity main = App.login("13800000002");
        // `menu2` switches to the Performance tab. Row 1 below is the first month, after the
        // year's header row.
        main.findViewById(R.id.menu2).performClick();
        final BaseRecyclerView months = main.findViewById(R.id.yearRecyclerview);
        assertTrue(BackendRule.idleUntil(() -> months.getCount() > 0));
        View month = row(months, 1);
        month.findViewById(R.id.llayoutSquare).performClick();
        // The month expands its days, and its first day row opens that day's orders.
        row(month.findViewById(R.id.dayRecycler), 0).findViewById(R.id.dayLinearLayout).performClick();
        Activity orders = App.next(main);
        final BaseRecyclerView list = orders.findViewById(R.id.formMonth);
        assertTrue(BackendRule.idleUntil(() -> list.getCount() > 0));
        // Row 0 is the count header, and the orders start at row 1.
        assertEquals("共1单", text(row(list, 0), R.id.numOrder));
        View order = row(list, 1);
        assertEquals("郑敏", text(order, R.id.tvName));
        assertEquals("身体护理", text(order, R.id.porject));
        assertEquals("￥398.00", text(order, R.id.price));
        // The brokerage shown, 39.80, is a tenth of the price, 398.00.
        assertEquals("￥39.80", text(order, R.id.tvBrokage));
    }

    /** Rule: scrolling to the end loads the next page; an empty page stops the paging. */
    @Test
    public void pagingStopsAtAnEmptyPage() {
        Activity orders = todaysOrders();
        BaseRecyclerView list = orders.findViewById(R.id.formMonth);
        Dialog loading = ShadowDialog.getLatestDialog();
        // A one-cell array lets the listener lambda count each time the loading dialog is shown.
        final int[] loads = {0};
        loading.setOnShowListener(d -> loads[0]++);
        row(list, 0);
        list.smoothScrollBy(0, 500);
        // The first scroll to the end asks for one page. That page is empty, so the count stays 3
        // and no toast appears.
        assertTrue(BackendRule.idleUntil(() -> loads[0] == 1 && !loading.isShowing()));
        assertEquals(3, list.getCount());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        list.smoothScrollBy(0, 500);
        // After an empty page, a further scroll to the end shows no loading dialog for 2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, loads[0]);
    }

    /** Rule: a next page lost to the network closes the loading view, and the next scroll to the end asks that page again. */
    @Test
    public void pageLostToTheNetworkIsAskedAgain() throws IOException {
        Activity orders = todaysOrders();
        BaseRecyclerView list = orders.findViewById(R.id.formMonth);
        Dialog loading = ShadowDialog.getLatestDialog();
        final int[] loads = {0};
        loading.setOnShowListener(d -> loads[0]++);
        // Ten more orders are served, so a next page exists once the network is back.
        for (int i = 0; i < 10; i++) App.serve("1", 0, "104", 100, false, "");
        row(list, 0);
        App.offline();
        list.smoothScrollBy(0, 500);
        // The request is lost while offline; the loading dialog must still close.
        assertTrue(BackendRule.idleUntil(() -> loads[0] == 1 && !loading.isShowing()));
        BackendRule.start();
        list.smoothScrollBy(0, 500);
        // The second scroll asks for that page again, which brings a second loading dialog and 6
        // rows.
        assertTrue(BackendRule.idleUntil(() -> loads[0] == 2 && list.getCount() == 6));
    }

    /** J15: an order row opens the order's details. */
    @Test
    public void orderRowOpensItsDetails() {
        Activity orders = todaysOrders();
        // Position 3 is order 100001 of 陈晓.
        View order = row(orders.findViewById(R.id.formMonth), 3);
        assertEquals("陈晓", text(order, R.id.tvName));
        order.findViewById(R.id.llPay).performClick();
        final Activity detail = App.next(orders);
        assertTrue(BackendRule.idleUntil(() -> text(detail, R.id.orderId).equals("100001")));
        assertEquals("陈晓", text(detail, R.id.tvName));
        assertEquals("剪得很满意", text(detail, R.id.evaluateContent));
        assertEquals("客户想尝试短发，已推荐头皮护理", text(detail, R.id.recordsContent));
        assertEquals("金卡", text(detail, R.id.memberCardLevel));
        assertEquals("￥1200.00", text(detail, R.id.balanceCard));
        BaseRecyclerView labels = detail.findViewById(R.id.orderLable);
        assertEquals(2, labels.getCount());
        // Labels in the detail are read-only, so their delete buttons stay hidden.
        assertEquals(View.GONE, row(labels, 0).findViewById(R.id.delete).getVisibility());
        // One row for the order's two items and their staff.
        assertEquals("中山路店/张伟,钱芳", text(detail, R.id.address));
        assertEquals("剪发,洗护", text(detail, R.id.serviceItems));
        assertEquals("￥118.00", text(detail, R.id.monetary));
        assertEquals("￥ 20.60", text(detail, R.id.money));
    }

    /** J16: the edit button opens the record; text, labels, reminder date, remedy and photo are added and shown again. */
    @Test
    public void editButtonAddsTheCommunicationRecord() throws IOException {
        App.login("13800000002");
        Activity detail = orderDetail("100002");
        Activity record = record(detail);
        BaseRecyclerView labels = record.findViewById(R.id.recyclerLable);
        assertEquals(4, labels.getCount());
        // The last label row, index 3, carries the add button. Confirming an empty input keeps
        // four labels.
        row(labels, 3).findViewById(R.id.addLable).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals(4, labels.getCount());
        row(labels, 3).findViewById(R.id.addLable).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editLable)).setText("想烫发");
        input.findViewById(R.id.sure).performClick();
        assertEquals(5, labels.getCount());
        record.findViewById(R.id.editButton).performClick();
        // The edit button switches to 完成 and shows each label's delete button.
        assertEquals("完成", text(record, R.id.editButton));
        assertEquals(View.VISIBLE, row(labels, 1).findViewById(R.id.delete).getVisibility());
        row(labels, 1).findViewById(R.id.delete).performClick();
        assertEquals(4, labels.getCount());
        record.findViewById(R.id.selectBtn).performClick();
        PopupWindow date = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) date.getContentView().findViewById(R.id.startPicker)).updateDate(2027, 0, 5);
        date.getContentView().findViewById(R.id.sure).performClick();
        assertEquals("2027-01-05", text(record, R.id.dateText));
        ((EditText) record.findViewById(R.id.edtCommune)).setText("想换发色");
        ((EditText) record.findViewById(R.id.racodeText)).setText("三天后回访");
        App.pictures("member.png");
        record.findViewById(R.id.addImage).performClick();
        // One picked picture is counted on the record screen.
        assertEquals("已添加(1)张", text(record, R.id.imageNumber));
        record.findViewById(R.id.submitRecords).performClick();
        assertTrue(BackendRule.idleUntil(record::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        refresh(detail, "想换发色");
        Activity again = record(detail);
        assertEquals("想换发色", text(again, R.id.edtCommune));
        // After saving, the reminder date comes back from the record with a time of day appended.
        assertEquals("2027-01-05 00:00:00", text(again, R.id.dateText));
        assertEquals("三天后回访", text(again, R.id.racodeText));
        BaseRecyclerView saved = again.findViewById(R.id.recyclerLable);
        // After the add and the delete, four labels remain, and the added 想烫发 is at index 2.
        assertEquals(4, saved.getCount());
        assertEquals("想烫发", text(row(saved, 2), R.id.lableTitle));
    }

    /** Rule: an order with a record updates it (the record keeps its time); one without adds one. */
    @Test
    public void existingRecordIsUpdated() {
        App.login("13800000002");
        Activity detail = orderDetail("100001");
        String time = text(detail, R.id.recordsTime);
        Activity record = record(detail);
        assertEquals("客户想尝试短发，已推荐头皮护理", text(record, R.id.edtCommune));
        ((EditText) record.findViewById(R.id.edtCommune)).setText("改为推荐护理套餐");
        record.findViewById(R.id.submitRecords).performClick();
        assertTrue(BackendRule.idleUntil(record::isFinishing));
        // Updating an existing record gives the toast 成功, not the 提交成功 shown when a record is
        // added.
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        refresh(detail, "改为推荐护理套餐");
        // The update leaves the record time shown in the detail unchanged.
        assertEquals(time, text(detail, R.id.recordsTime));
    }

    /** Rule: refused answers crash neither the detail's edit button nor the record's 编辑 and 提交; a save lost to the network says so. */
    @Test
    public void refusedOrLostAnswersKeepDetailAndRecordUsable() throws IOException {
        App.login("13800000002");
        // With the detail request refused, the edit button must only toast 没有相关信息 instead of
        // opening the record.
        Backend.refused.add("GETBUSLISTDETAIL");
        Activity detail = App.open(jump("JSORDERDETAILACTIVITY", "cfdOpeid", "100002"));
        assertTrue(BackendRule.idleUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast())));
        detail.findViewById(R.id.ivEdit).performClick();
        assertEquals("没有相关信息", ShadowToast.getTextOfLatestToast());
        Backend.refused.clear();
        // Here the record request is refused instead. The detail shows 暂无 as its record, and the
        // record screen still opens.
        Backend.refused.add("SHOWUSERLOG");
        refresh(detail, "暂无");
        detail.findViewById(R.id.ivEdit).performClick();
        Activity record = App.next(detail);
        assertTrue(BackendRule.idleUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast())));
        record.findViewById(R.id.editButton).performClick();
        record.findViewById(R.id.submitRecords).performClick();
        // With no labels loaded, a submit is stopped by the label toast instead of a crash.
        assertEquals("请添加标签内容哦", ShadowToast.getTextOfLatestToast());
        Backend.refused.clear();
        Activity again = record(detail);
        App.offline();
        // An offline save shows the network toast and keeps the record open.
        again.findViewById(R.id.submitRecords).performClick();
        assertTrue(BackendRule.idleUntil(() -> "请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
    }
}
