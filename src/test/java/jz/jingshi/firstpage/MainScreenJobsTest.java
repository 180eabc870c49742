/*
 * These tests drive the main screen after App.login, with BackendRule serving the requests. They
 * cover tab switching from the slide menu, replacing the avatar with a picked picture, logging
 * out, and exiting with a double back press. Fragments are found by their T tags; the stored user
 * fields are read back through S.getS and the head photo through G. The account ending 0002 is
 * offered the menu2 item, and the account ending 0003 has menu2 set to GONE.
 */
package jz.jingshi.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.global.G;
import jz.jingshi.global.S;
import jz.jingshi.global.T;
import jz.jingshi.login.JSLoginActivity;
import jz.jingshi.view.RoundNetworkImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 tabs through the slide menu, J3 avatar, J4 log out, J6 double back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Reads the hidden state of the fragment under the tag. The fragment must already be added,
     * because a missing tag returns null and this line then throws.
     */
    private static boolean shown(Activity main, String tag) {
        return !((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag).isHidden();
    }

    @Test
    public void theMenuSwitchesTabsAndOffersPerformanceToManagersOnly() {
        Activity main = App.login("13800000002");
        View menu = main.findViewById(R.id.menu1);
        // The imageview click opens the slide menu, so its menu1 item becomes shown.
        main.findViewById(R.id.imageview).performClick();
        assertTrue(menu.isShown());
        int[] items = {R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu1};
        String[] tags = {T.FRAGMENT2, T.FRAGMENT5, T.FRAGMENT3, T.FRAGMENT1};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // Idling the main looper lets the fragment transaction run before visibility is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            for (String tag : tags) {
                // Only the fragment of the item just picked is visible and the other three are
                // hidden. The loop ends on menu1, so FRAGMENT1 is shown again at the end.
                assertEquals(tag, tag.equals(tags[i]), shown(main, tag));
            }
            assertFalse(menu.isShown());
        }
        Activity staff = App.login("13800000003");
        assertEquals(View.GONE, staff.findViewById(R.id.menu2).getVisibility());
    }

    @Test
    public void thePickedPictureBecomesTheAvatar() throws Exception {
        App.pictures("me.png");
        Activity main = App.login("13800000002");
        String before = G.getHeadPhoto();
        main.findViewById(R.id.head).performClick();
        // App.pictures set up the picked file beforehand. The upload finishes asynchronously, so
        // the test waits until G's head photo differs from the one before the click.
        assertTrue(BackendRule.idleUntil(() -> !before.equals(G.getHeadPhoto())));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        RoundNetworkImageView head = main.findViewById(R.id.head);
        // The avatar view loads T.SUCCESSHEADPICTURE followed by the new photo name.
        assertEquals(T.SUCCESSHEADPICTURE + G.getHeadPhoto(), head.getUrl());
    }

    @Test
    public void logOutRemovesTheStoredUserAndOpensTheLogin() {
        Activity main = App.login("13800000002");
        main.findViewById(R.id.editLogin).performClick();
        // The logout dialog must be confirmed with its sure button before anything is cleared.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(App.open(next) instanceof JSLoginActivity);
        assertTrue(main.isFinishing());
        // Each stored user key reads back as the empty string after logout.
        for (String key : new String[]{T.USERID, T.EMPLOYEENAME, T.FENDIANID, T.STOREMANAGER, T.APPID, T.CID}) {
            assertEquals(key, "", S.getS(key));
        }
    }

    @Test
    public void backOnceToastsAndTwiceExits() {
        Activity main = App.login("13800000003");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed (returns true) and only shows a toast. The second press
        // finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出示例应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
