/*
 * Checks the Messages tab's category list: two categories, one showing an unread count of 1 with
 * its red point visible. Marking all read hides every point. A long press opens no screen and
 * offers a delete that the backend keeps after a refresh.
 */
package jz.jingshi.firstpage.fragment5;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.recyclerview.BaseRecyclerView;

import static jz.jingshi.App.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J17: the message categories with unread counts, all read, a category deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void categoriesShowUnreadCountsGetReadAndOneIsDeleted() {
        Activity main = App.login("13800000003");
        main.findViewById(R.id.menu3).performClick();
        BaseRecyclerView rows = main.findViewById(R.id.messageRecycler);
        assertTrue(BackendRule.idleUntil(() -> rows.getCount() == 2));
        // Forces a layout so getChildAt returns bound rows; before that the list may have no
        // children.
        layout(rows);
        View push = rows.getChildAt(0);
        assertEquals("业绩推送", ((TextView) push.findViewById(R.id.messageName)).getText().toString());
        assertEquals("1", ((TextView) push.findViewById(R.id.tvNum)).getText().toString());
        assertEquals(View.VISIBLE, push.findViewById(R.id.rlPoint).getVisibility());

        main.findViewById(R.id.allRead).performClick();
        // Lays the list out again on each poll, because the rows are rebound once the all-read
        // answer arrives.
        assertTrue(BackendRule.idleUntil(() -> {
            layout(rows);
            return rows.getChildCount() == 2 && rows.getChildAt(0).findViewById(R.id.rlPoint).getVisibility() == View.INVISIBLE
                    && rows.getChildAt(1).findViewById(R.id.rlPoint).getVisibility() == View.INVISIBLE;
        }));

        App.longPress(rows.getChildAt(1).findViewById(R.id.llMessagePush));
        // The long press must not also count as a tap that opens the category.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(BackendRule.idleUntil(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The row leaves the list as soon as the delete is confirmed, before any reload.
        assertEquals(1, rows.getCount());
        ((SmartRefreshLayout) main.findViewById(R.id.messageRefresh)).autoRefresh();
        // The refresh reloads from the backend, so still having one row shows the deletion was
        // stored.
        assertTrue(BackendRule.idleUntil(() -> rows.getCount() == 1));
    }
}
