/*
 * Opens a customer's detail screen directly through its intent action, with the member id in a
 * "_map" extra. One test changes the customer's level and opens a consumption record from the same
 * list. The other checks paging: a next page of records that fails while offline is fetched again
 * on the next scroll once the backend is back. Both tests log in first and share the backend
 * fixture set up by BackendRule; the list helpers come from MemberJobsTest.
 */
package jz.jingshi.firstpage.fragment3.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.recyclerview.BaseRecyclerView;
import stubserver.Backend;

import static jz.jingshi.firstpage.fragment1.MemberJobsTest.head;
import static jz.jingshi.firstpage.fragment1.MemberJobsTest.pick;
import static jz.jingshi.firstpage.fragment1.MemberJobsTest.rows;
import static jz.jingshi.firstpage.fragment1.MemberJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31: a customer's detail, started from outside with a member id as its manifest action allows. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Builds the "_map" extra with only cfdMemberId set and starts the activity by its action
     * string. It returns the detail list, whose first child holds the customer header and whose
     * later children are records; each call opens a fresh activity.
     */
    static RecyclerView open(String memberId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cfdMemberId", memberId);
        Activity a = App.open(new Intent("android.intent.action.CUSTOMERINFOACTIVITY").putExtra("_map", map));
        return (RecyclerView) a.findViewById(R.id.customerList);
    }

    @Test
    public void j31_detailLevelChangeAndConsumptionRecord() {
        App.login("13800000003");
        RecyclerView list = open("M01");
        // The head and rows helpers from MemberJobsTest take the expected value as their last
        // argument as well as returning what they found.
        assertEquals("陈晓", head(list, R.id.customerName, "陈晓"));
        assertEquals("共3条", head(list, R.id.number, "共3条"));
        assertEquals("A类客户", head(list, R.id.addLevel, "A类客户"));
        List<String> items = Arrays.asList("剪发", "洗护", "金卡办理");
        assertEquals(items, rows(list, R.id.serviceItems, items));

        // The level picker hangs off the header row (child 0). A level is chosen by its label,
        // then confirmed through the dialog's sure button.
        list.getChildAt(0).findViewById(R.id.addLevel).performClick();
        tap("B类客户");
        pick(R.id.sure);
        assertTrue(BackendRule.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("B类客户", head(list, R.id.addLevel, "B类客户"));
        // Opening the detail again for M01 reads the level back from the backend, so this proves
        // the change was saved and not only redrawn.
        assertEquals("B类客户", head(open("M01"), R.id.addLevel, "B类客户"));

        // Child 1 is the first record row, just below the header; a tap starts the consumption
        // record screen.
        list.getChildAt(1).performClick();
        Activity record = App.next((Activity) list.getContext());
        assertTrue(record instanceof JSRecordsConsumeActivity);
        TextView order = (TextView) record.findViewById(R.id.orderNum);
        // The wait's result is not asserted here; the assertEquals just after it reports the
        // actual text if the order number never arrives.
        BackendRule.idleUntil(() -> order.getText().toString().equals("订单号：100001"));
        assertEquals("订单号：100001", order.getText().toString());
        assertEquals("客户姓名：陈晓", ((TextView) record.findViewById(R.id.customerName)).getText().toString());
        assertEquals("剪发,洗护", ((TextView) record.findViewById(R.id.serviceItems)).getText().toString());
        assertEquals("￥118.00", ((TextView) record.findViewById(R.id.monetary)).getText().toString());
    }

    /** Rule: a next page of records lost to the network is asked again on the next scroll to the end. */
    @Test
    public void recordsPageLostToTheNetworkIsAskedAgain() throws IOException {
        App.login("13800000003");
        // Adds ten orders, dated one day back, to the three the customer already has, for thirteen
        // records in all. The first load stops at ten, so three are left for a second page.
        for (int i = 0; i < 10; i++) Backend.add("orders", "{\"cfdOpeid\": \"18000" + i + "\", \"ifdFendianId\": \"1\", \"cfdMemberId\": \"M01\", \"dfdDateTime\": {\"daysAgo\": 1, \"at\": \"12:00\"},"
                + " \"ItemList\": [{\"cfdItemName\": \"剪发\", \"ffdNowPrice\": 88, \"cfdEmployeeId\": \"103\", \"Name\": \"美发\"}]}");
        BaseRecyclerView list = (BaseRecyclerView) open("M01");
        assertTrue(BackendRule.idleUntil(() -> list.getCount() == 10));
        // Lays the list out so that scrolling has real children to move and can reach the end that
        // asks for more.
        App.layout(list);
        // The backend goes offline before the first scroll, so the next-page request made by this
        // scroll fails.
        App.offline();
        list.smoothScrollBy(0, 10);
        // Advances the main looper by two seconds so timed work started by the failed request can
        // run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drains whatever is still pending; the result is not needed.
        BackendRule.idleUntil(() -> true);
        BackendRule.start();
        // A second scroll to the end must send the next-page request again; the count reaching 13
        // shows the three remaining records arrived.
        list.smoothScrollBy(0, 10);
        assertTrue(BackendRule.idleUntil(() -> list.getCount() == 13));
    }
}
