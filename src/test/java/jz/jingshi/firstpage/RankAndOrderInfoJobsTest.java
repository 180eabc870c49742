/*
 * These tests cover the performance ranking screen and the order info screen, logged in through
 * App.login against BackendRule's backend. The page helper waits for a ranking fragment's list to
 * fill and lays it out, so rows can be inspected. rankingsShowMyPlace checks the user's place and
 * totals on both segments. It then adds orders with App.serve, pulls both pages, and checks that
 * only the medal of each place shows. orderInfoOpensItsRecord passes a hand-built ItemService in
 * the "_map" extra, checks the formatted fields, opens the record screen and submits it.
 */
package jz.jingshi.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.firstpage.entity.ItemService;
import jz.jingshi.fragment.AchieveFragment;
import jz.jingshi.fragment.ConsumerCardFragment;
import jz.jingshi.recyclerview.BaseRecyclerView;

import static jz.jingshi.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankAndOrderInfoJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Returns the view of the first fragment of the given type. The test waits until that
     * fragment's list has rows, then lays the list out so findViewHolderForAdapterPosition can
     * find its rows. If no fragment of that type is attached, the test fails with an
     * AssertionError.
     */
    private static View page(Activity rank, Class<? extends Fragment> type, final int list) {
        // Idle first, so a fragment added by a segment click is attached before the fragment list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((FragmentActivity) rank).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                final View v = f.getView();
                // The view is final because the wait condition is a lambda that reads it.
                assertTrue(BackendRule.idleUntil(() -> ((BaseRecyclerView) v.findViewById(list)).getCount() > 0));
                App.layout(v.findViewById(list));
                return v;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** J32: the project ranking with my place, and the card ranking after the right segment, as 钱芳 (洗护 in 100001 and 100006). */
    @Test
    public void rankingsShowMyPlace() {
        App.login("13800000005");
        // The ranking screen is started by its intent action, the way another app would start it.
        Activity rank = App.open(new Intent("android.intent.action.JSPERFORANKACTIVITY"));
        View achieve = page(rank, AchieveFragment.class, R.id.achieveRecycler);
        assertEquals("TOP4", text(achieve, R.id.NoNumber));
        // For example, if App.inMonth(12) gives 1, the expected text is 项目业绩:60.00; if it gives 0,
        // the text is 项目业绩:30.00.
        assertEquals("项目业绩:" + (30 + 30 * App.inMonth(12)) + ".00", text(achieve, R.id.accomplishment));
        // Place four carries no gold medal, so Iv1 is hidden.
        assertEquals(View.GONE, achieve.findViewById(R.id.Iv1).getVisibility());
        assertEquals(4, ((BaseRecyclerView) achieve.findViewById(R.id.achieveRecycler)).getCount());

        ViewGroup toggle = rank.findViewById(R.id.buttomView);
        assertEquals("项目业绩", ((TextView) toggle.getChildAt(0)).getText().toString());
        assertEquals("消卡业绩", ((TextView) toggle.getChildAt(1)).getText().toString());
        // Paid by card: 100001 and 100002 today, 100004's 美甲 two days ago; 100007's card sale is no service.
        toggle.getChildAt(1).performClick();
        View card = page(rank, ConsumerCardFragment.class, R.id.consumerRecycler);
        assertEquals("TOP3", text(card, R.id.NoNumber));
        assertEquals("消卡业绩:30.00", text(card, R.id.accomplishment));
        assertEquals(3, ((BaseRecyclerView) card.findViewById(R.id.consumerRecycler)).getCount());
        // Selecting the second segment hides the project page, which is still held in achieve.
        assertEquals(View.GONE, achieve.getVisibility());

        // A pull on either page loads the rankings again: after a card-paid 1000 today, 钱芳 leads both.
        App.serve("1", 0, "105", 1000, false, "金卡");
        pullBoth(achieve, card);
        // The two pages reload independently, so the wait lasts until both headers read TOP1.
        assertTrue(BackendRule.idleUntil(() -> text(achieve, R.id.NoNumber).equals("TOP1") && text(card, R.id.NoNumber).equals("TOP1")));
        medalsOfPlaces(achieve, card);
        // Then 孙丽 ties her on cards (100002, and 100004 if in the month), and passes her with 赵强 on projects.
        App.serve("1", 0, "106", 732 - 128 * App.inMonth(2), false, "美容卡");
        App.serve("1", 0, "106", 970, false, "");
        App.serve("1", 0, "104", 1620, false, "");
        pullBoth(achieve, card);
        assertTrue(BackendRule.idleUntil(() -> text(achieve, R.id.NoNumber).equals("TOP3")));
        medalsOfPlaces(achieve, card);
    }

    /**
     * Only starts both reloads. Callers wait for the results.
     */
    private static void pullBoth(View achieve, View card) {
        ((SmartRefreshLayout) achieve.findViewById(R.id.achieveRefresh)).autoRefresh();
        ((SmartRefreshLayout) card.findViewById(R.id.consumerRefresh)).autoRefresh();
    }

    /** The header and each row of both pages, laid out, show the medal of their place alone. */
    private static void medalsOfPlaces(View achieve, View card) {
        for (View page : new View[]{achieve, card}) {
            // headLayout is the user's own place, above the rows.
            medalOfPlace(page.findViewById(R.id.headLayout));
            BaseRecyclerView list = page.findViewById(page == achieve ? R.id.achieveRecycler : R.id.consumerRecycler);
            App.layout(list);
            // Adapter positions count header views first, so row i sits at the header count plus
            // i.
            for (int i = 0; i < list.getCount(); i++) medalOfPlace(list.findViewHolderForAdapterPosition(list.getHeadersCount() + i).itemView);
        }
    }

    /** TOP1 to TOP3 show their own medal only, a later place none. */
    private static void medalOfPlace(View v) {
        String place = text(v, R.id.NoNumber);
        // The expected string lists Iv1, Iv2 and Iv3 in order, with 1 for shown. For example, TOP2
        // expects "010", and TOP4 or later expects "000".
        assertEquals(place, place.equals("TOP1") ? "100" : place.equals("TOP2") ? "010" : place.equals("TOP3") ? "001" : "000",
                App.shown(v, R.id.Iv1, R.id.Iv2, R.id.Iv3));
    }

    /** J33: an order's fields; the record button opens its communication record (TAG FIRST), which adds one. */
    @Test
    public void orderInfoOpensItsRecord() {
        App.login("13800000002");
        // The order is built in the test rather than loaded. Only the fields checked below and the
        // single service item are set.
        ItemService order = new ItemService();
        order.cfdOpeid = "100002";
        order.cfdMemberId = "M02";
        order.cfdMemberName = "刘洋";
        order.cfdFendianName = "中山路店";
        order.cfdCClassname = "美容卡";
        order.ffdBalance = 860;
        order.price = 298;
        order.ffdBrokage = 29.8;
        ItemService.Service item = new ItemService.Service();
        item.cfdItemName = "面部护理";
        order.ItemList.add(item);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ItemService", order);
        map.put("TAG", "FIRST");
        // The map travels as the serializable "_map" extra. TAG "FIRST" selects the record button
        // checked below.
        Activity info = App.open(new Intent("android.intent.action.JSORDERINFOACTIVITY").putExtra("_map", map));
        assertEquals("刘洋", text(info, R.id.guestName));
        assertEquals("面部护理", text(info, R.id.serviceItems));
        // The price 298 shows as ￥298.00 and the brokerage 29.8 as ￥29.80, both with two decimals.
        assertEquals("￥298.00", text(info, R.id.monetary));
        assertEquals("￥29.80", text(info, R.id.singleCommiss));
        assertEquals("填写沟通记录", text(info, R.id.btnCommunRecord));

        info.findViewById(R.id.btnCommunRecord).performClick();
        Activity record = App.next(info);
        final BaseRecyclerView labels = record.findViewById(R.id.recyclerLable);
        // The record screen loads its labels from the backend, so the test waits for all four
        // before reading the page.
        assertTrue(BackendRule.idleUntil(() -> labels.getCount() == 4));
        assertEquals("服务项目：面部护理", text(record, R.id.serviceItems));
        record.findViewById(R.id.submitRecords).performClick();
        // Submitting finishes the record screen only after the backend answers, so the test idles
        // until it is finishing.
        assertTrue(BackendRule.idleUntil(record::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
