/*
 * Checks login outcomes under Robolectric, with the BackendRule field applied around each test. A
 * one-store number must end on JSMainActivity with the user's name, user ID 102 and menu2 shown. A
 * two-store number must first show JSStoreNameAlert with two stores, and picking the second must
 * give user 201 with that store's name on the main screen. A blank password must show the fill-in
 * toast and send nothing, and a wrong one must show the 密码错误 toast while the login screen stays
 * open.
 */
package jz.jingshi.login;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.firstpage.JSMainActivity;
import jz.jingshi.firstpage.dialog.JSStoreNameAlert;
import jz.jingshi.global.G;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: logging in with one store, with two stores, and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Builds a fresh login activity each call, fills both fields and clicks login; callers then
     * wait with BackendRule.idleUntil before they check the outcome.
     */
    private JSLoginActivity type(String phone, String password) {
        JSLoginActivity login = Robolectric.buildActivity(JSLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void oneStoreManagerLandsOnTheMainScreen() {
        Activity main = App.login("13800000002");
        assertTrue(main instanceof JSMainActivity);
        assertEquals("李娜", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertEquals("102", G.getUserID());
        assertEquals(G.getCID(), G.getAppID());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu2).getVisibility());
    }

    @Test
    public void twoStoresArePickedThroughTheStoreAlert() {
        final JSLoginActivity login = type("13800000001", App.PASSWORD);
        assertTrue(BackendRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof JSStoreNameAlert));
        Dialog alert = ShadowDialog.getLatestDialog();
        RecyclerView list = alert.findViewById(R.id.storeRecyclerview);
        // A RecyclerView makes no child views until it is measured and laid out, so the list is
        // sized by hand before its rows are counted and read.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row is chosen so that the result can be told apart: it must log in as user
        // 201 and put that row's text in the main screen's look view.
        TextView second = (TextView) list.getChildAt(1);
        String storeName = second.getText().toString();
        second.performClick();
        // Choosing a store must close the login screen before the main screen is checked.
        assertTrue(login.isFinishing());
        Activity main = App.next(login);
        assertEquals("201", G.getUserID());
        assertEquals(storeName, ((TextView) main.findViewById(R.id.look)).getText().toString());
    }

    @Test
    public void emptyFieldSendsNothingAndAWrongPasswordShowsTheMsg() {
        JSLoginActivity login = type("13800000002", "");
        assertTrue(BackendRule.idleUntil(() -> true)); // no answer replaces the toast
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // The empty CID is the check that the blank-password attempt sent nothing.
        assertEquals("", G.getCID());
        // The same phone with a wrong password gets an answer whose msg becomes the toast; the
        // screen must stay open and start no activity.
        login = type("13800000002", "654321");
        assertTrue(BackendRule.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
