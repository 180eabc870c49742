/*
 * Opens message categories from the Messages tab and checks their lists. The first category holds
 * performance pushes: a tap opens that day's orders and clears the row's red dot, and a long press
 * deletes a row after confirmation. The second holds customer evaluations: a tap opens a web page
 * for the evaluated order. Both tests go through category(), which logs in and waits for the list
 * to load.
 */
package jz.jingshi.firstpage.fragment5;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.recyclerview.BaseRecyclerView;

import static jz.jingshi.App.text;
import static jz.jingshi.firstpage.fragment2.OrderJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Logs in as 张伟 and opens the Messages tab's category row (0: pushes, 1: evaluations); gives its list screen once loaded. */
    private static Activity category(int position, int list) {
        Activity main = App.login("13800000003");
        main.findViewById(R.id.menu3).performClick();
        final BaseRecyclerView categories = main.findViewById(R.id.messageRecycler);
        assertTrue(BackendRule.idleUntil(() -> categories.getCount() == 2));
        row(categories, position).findViewById(R.id.llMessagePush).performClick();
        Activity screen = App.next(main);
        final BaseRecyclerView rows = screen.findViewById(list);
        assertTrue(BackendRule.idleUntil(() -> rows.getCount() > 0));
        return screen;
    }

    /** J18: the pushes; a tap marks one read and opens its day's orders; a long press deletes one. */
    @Test
    public void performancePushes() {
        Activity pushes = category(0, R.id.pushRecycler);
        final BaseRecyclerView list = pushes.findViewById(R.id.pushRecycler);
        // Two pushes are shown; row 0 is today's, with one order and its commission totals.
        assertEquals(2, list.getCount());
        View today = row(list, 0);
        assertEquals("今日完成1单", text(today, R.id.text));
        assertEquals("订单合计：1", text(today, R.id.orderTotal));
        assertEquals("提成合计：￥17.60", text(today, R.id.commissionTotal));
        assertEquals(View.VISIBLE, today.findViewById(R.id.smallRedDot).getVisibility());

        today.findViewById(R.id.linearMessage).performClick();
        Activity orders = App.next(pushes);
        final BaseRecyclerView dayOrders = orders.findViewById(R.id.formMonth);
        assertTrue(BackendRule.idleUntil(() -> dayOrders.getCount() == 1));
        // The day's order screen counts one order; its row 0 is the summary line and row 1 the
        // order itself.
        assertEquals("共1单", text(row(dayOrders, 0), R.id.numOrder));
        assertEquals("陈晓", text(row(dayOrders, 1), R.id.tvName));
        // Opening the push marks it read, so its red dot turns GONE, not just INVISIBLE.
        assertTrue(BackendRule.idleUntil(() -> row(list, 0).findViewById(R.id.smallRedDot).getVisibility() == View.GONE));

        // A long press on the second push opens no screen; confirming the dialog removes it and
        // leaves one row.
        App.longPress(row(list, 1).findViewById(R.id.linearMessage));
        assertNull(shadowOf(pushes).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(BackendRule.idleUntil(() -> list.getCount() == 1));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }

    /** J19: the evaluations; one opens the survey page of its order. */
    @Test
    public void customerEvaluations() {
        Activity evaluations = category(1, R.id.evaluationRecycler);
        BaseRecyclerView list = evaluations.findViewById(R.id.evaluationRecycler);
        View card = row(list, 0);
        assertEquals("陈晓", text(card, R.id.customerName));
        assertEquals("订单号：100001", text(card, R.id.customerOrder));
        // A long press on the card must not open the survey page.
        App.longPress(card.findViewById(R.id.cardview));
        assertNull(shadowOf(evaluations).getNextStartedActivity());
        card.findViewById(R.id.cardview).performClick();
        Activity survey = App.next(evaluations);
        WebView web = survey.findViewById(R.id.customerWebview);
        // The survey page loads with the card's order number in its orderId query parameter.
        assertEquals("http://survey.example/Investigation.aspx?orderId=100001", shadowOf(web).getLastLoadedUrl());
    }
}
