/*
 * These tests cover the walk-in collection screen, started by its intent action after logging in
 * with the account ending 0002. They reuse WorkLogJobsTest's list and row helpers and
 * MemberJobsTest.rows. fileWalkInGuest files a walk-in guest through the 建档 form. It then
 * refreshes and checks that the guest's order no longer offers 建档 and that the potential list has
 * grown. walkInsPage adds orders so that scrolling to the end appends a second page.
 * potentialMembers follows a member row's two buttons and checks the intents they start.
 */
package jz.jingshi.firstpage.fragment1;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.recyclerview.BaseRecyclerView;

import static jz.jingshi.App.text;
import static jz.jingshi.firstpage.fragment1.WorkLogJobsTest.list;
import static jz.jingshi.firstpage.fragment1.WorkLogJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Walk-in collection (SubmerCollectActivity), started as an outside intent would. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** J29: a walk-in order's 建档 opens the form; an empty form is refused, a filled one files the guest, whose order then offers no 建档. */
    @Test
    public void fileWalkInGuest() {
        Activity collect = open();
        BaseRecyclerView orders = list(collect, R.id.newRecycler);
        // The backend's fixed data gives six walk-in orders in store 1.
        assertTrue(BackendRule.idleUntil(() -> orders.getCount() == 6));
        assertEquals("订单号：190001", text(row(orders, 2), R.id.tvOrderNum));
        row(orders, 2).findViewById(R.id.llJianDang).performClick();
        Activity form = App.next(collect);
        // The grade spinner is filled from the backend. Waiting for its three entries makes sure
        // the form is loaded before the first submit.
        assertTrue(BackendRule.idleUntil(() -> ((Spinner) form.findViewById(R.id.spinnerGrade)).getCount() == 3));

        form.findViewById(R.id.btnOk).performClick();
        // An empty form shows this toast and, once the answer has come, the form stays open.
        assertEquals("确认提交", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendRule.idleUntil(() -> true)); // the answer came
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.etName)).setText("马先生");
        ((EditText) form.findViewById(R.id.etTel)).setText("13900000009");
        ((EditText) form.findViewById(R.id.etBirth)).setText("1990-05-06");
        form.findViewById(R.id.btnOk).performClick();
        // A filled form closes itself only after the backend accepts the guest.
        assertTrue(BackendRule.idleUntil(form::isFinishing));

        ((SmartRefreshLayout) collect.findViewById(R.id.newRefresh)).autoRefresh();
        // Only the filed guest's row loses 建档. Row 3, another walk-in, still offers it.
        assertTrue(BackendRule.idleUntil(() -> row(orders, 2).findViewById(R.id.llJianDang).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, row(orders, 3).findViewById(R.id.llJianDang).getVisibility());
        // The unlabelled walk-in 100003 shows nothing of the card its view showed before.
        View walkIn = row(orders, 0);
        assertEquals("订单号：100003", text(walkIn, R.id.tvOrderNum));
        assertEquals(0, ((BaseRecyclerView) walkIn.findViewById(R.id.logLable)).getCount());
        assertEquals(View.GONE, walkIn.findViewById(R.id.imageshow).getVisibility());
        assertEquals(View.GONE, walkIn.findViewById(R.id.llJianDang).getVisibility());
        collect.findViewById(R.id.listPotential).performClick();
        BaseRecyclerView members = list(collect, R.id.listRecycler);
        // After filing, the potential list holds two members, against one in potentialMembers.
        assertTrue(BackendRule.idleUntil(() -> members.getCount() == 2));
    }

    /** J29: scrolled to the end, the walk-in orders add their next page to the first. */
    @Test
    public void walkInsPage() {
        // Five extra orders bring the total to eleven. The first page shows ten, so one is left
        // for the next page.
        for (int i = 0; i < 5; i++) App.serve("1", 3, "104", 88, false, "");
        Activity collect = open();
        BaseRecyclerView orders = list(collect, R.id.newRecycler);
        assertTrue(BackendRule.idleUntil(() -> orders.getCount() == 10));
        // Scrolling to the end starts the load of the next page.
        WorkLogJobsTest.end(orders);
        assertTrue(BackendRule.idleUntil(() -> true));
        // The count is 11: the first page's ten rows plus one row from the second page.
        assertEquals(11, orders.getCount());
        // Row 0 is still 100003, so the new page was appended after the first rather than
        // replacing it.
        assertEquals("订单号：100003", text(row(orders, 0), R.id.tvOrderNum));
    }

    /** J30: the potential members, whose rows open the member's logs and file. */
    @Test
    public void potentialMembers() {
        Activity collect = open();
        collect.findViewById(R.id.listPotential).performClick();
        BaseRecyclerView members = list(collect, R.id.listRecycler);
        assertTrue(BackendRule.idleUntil(() -> members.getCount() == 1));
        View row = row(members, 0);
        assertEquals("何先生", text(row, R.id.tvName));
        row.findViewById(R.id.lookLog).performClick();
        Intent logs = shadowOf(collect).getNextStartedActivity();
        // The logs intent carries the member's id in its "_map" extra.
        assertEquals("P01", ((Map<?, ?>) logs.getSerializableExtra("_map")).get("cfdMemberId"));
        // The log of the walk-in order that names him (100005).
        List<String> log = Arrays.asList("订单号：100005");
        // MemberJobsTest.rows collects the tvOrderNum texts of the log list. The result must equal
        // the single expected entry.
        assertEquals(log, MemberJobsTest.rows((RecyclerView) App.open(logs).findViewById(R.id.logRecycler), R.id.tvOrderNum, log));
        row.findViewById(R.id.llManage).performClick();
        // This reads the file screen's intent after the logs intent was already taken, because
        // getNextStartedActivity removes each intent it returns.
        Map<?, ?> file = map(collect, "android.intent.action.INFORDETAILSACTIVITY");
        assertEquals("13900000008", file.get("cfdMotel"));
        assertEquals("1", file.get("ifdTypeId"));
    }

    private static Activity open() {
        App.login("13800000002");
        // The screen is opened by its intent action rather than from a tile, the way an outside
        // intent would start it.
        return App.open(new Intent("android.intent.action.SUBMERCOLLECTACTIVITY"));
    }

    /**
     * Fails if the next started activity has a different action, and returns that intent's "_map"
     * extra as a map.
     */
    private static Map<?, ?> map(Activity from, String action) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(action, next.getAction());
        return (Map<?, ?>) next.getSerializableExtra("_map");
    }
}
