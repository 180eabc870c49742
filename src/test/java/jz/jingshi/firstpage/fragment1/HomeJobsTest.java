/*
 * Robolectric tests that log in through the App helpers against the BackendRule backend and check
 * the home dashboard. They cover how many circles it fills and their figures, the rank and ranking
 * list, a circle's tooltip, pull to refresh with and without a network, and switching between
 * store data and the manager's own data. The views fill only after the backend answers, so every
 * check first waits through BackendRule.idleUntil. filled is the shared wait: it returns the
 * circle group once it has the expected count and checks that the label group has grown to match.
 */
package jz.jingshi.firstpage.fragment1;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.login.JSLoginActivity;

import static jz.jingshi.App.find;
import static jz.jingshi.App.popupList;
import static jz.jingshi.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J7 the dashboard for a manager and for staff, pull to refresh, a circle's tooltip; J8 switching its data. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * JUnit 4 makes a new instance of the test class for each test, so each test gets its own
     * BackendRule.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Waits until the circle group holds exactly this many children; the assertion fails if the
     * wait gives up. It then requires the label group to have the same count, so a circle is never
     * left without its text. Managers get 4 circles and staff 3.
     */
    private static ViewGroup filled(Activity main, int circles) {
        ViewGroup four = main.findViewById(R.id.fourCircle);
        assertTrue(BackendRule.idleUntil(() -> four.getChildCount() == circles));
        assertEquals(circles, ((ViewGroup) main.findViewById(R.id.fourText)).getChildCount());
        return four;
    }

    @Test
    public void managerSeesFourCirclesAndTheRankRefreshesAndExplainsACircle() {
        // The manager account; it opens straight onto the home screen, without the store choice
        // that the account in the last test gets.
        Activity main = App.login("13800000002");
        ViewGroup four = filled(main, 4);
        // Store 1 today: orders 100001-100003, 118 + 298 + 380; first of the two stores this month.
        assertTrue(find(four, "796") != null && find(four, "3") != null);
        // The rank and the shop-work block belong to the manager's store view; the staff test
        // below expects the block to be GONE.
        assertEquals("第 1 名", text(main, R.id.rank));
        assertEquals(View.VISIBLE, main.findViewById(R.id.llDianwu).getVisibility());
        // Tapping the first circle shows its explanation somewhere under rootView, so the search
        // starts from there and not from the circle group.
        four.getChildAt(0).performClick();
        assertNotNull(find(main.findViewById(R.id.rootView), "今日全店订单金额"));
        // Holds the current first circle so the wait below can tell a rebuilt group from the old
        // one: the refresh has to replace the children, not only keep four of them.
        View first = four.getChildAt(0);
        ((SmartRefreshLayout) main.findViewById(R.id.shopownerRefresh)).autoRefresh();
        assertTrue(BackendRule.idleUntil(() -> four.getChildCount() == 4 && four.getChildAt(0) != first));
    }

    @Test
    public void aFailedRefreshClosesTheLoader() throws IOException {
        Activity main = App.login("13800000002");
        filled(main, 4);
        // The backend goes offline before the refresh, so the refresh request fails.
        App.offline();
        ((SmartRefreshLayout) main.findViewById(R.id.shopownerRefresh)).autoRefresh();
        // HomeFragment is found by type among the activity's fragments because its loading dialog
        // is a private field, read by reflection below.
        Fragment home = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = f;
        }
        Dialog loading = ReflectionHelpers.getField(home, "loadingView");
        // && runs left to right. The dialog must be showing right after autoRefresh, and only then
        // does the wait for it to close start. The failure ends with the network toast asserted
        // next.
        assertTrue(loading.isShowing() && BackendRule.idleUntil(() -> !loading.isShowing()));
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void staffSeesThreeCirclesAndTheStoreTopList() {
        // The staff account: three circles, the store's top list in place of the shop-work block,
        // and three trophy rows.
        Activity main = App.login("13800000003");
        ViewGroup three = filled(main, 3);
        // 张伟 today: his 剪发 of order 100001, not the order's 洗护.
        assertTrue(find(three, "88") != null && find(three, "17.6") != null && find(three, "1") != null);
        assertEquals("本门店排行榜", text(main, R.id.tvTotalName));
        assertEquals(View.GONE, main.findViewById(R.id.llDianwu).getVisibility());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.trophyRecycle)).getAdapter().getItemCount());
    }

    @Test
    public void aManagerSwitchesToAnotherStoreAndToHisOwnData() {
        // The login screen is driven by hand because this account has several stores, and the
        // store choice dialog appears after login; App.login is not used here.
        JSLoginActivity login = Robolectric.buildActivity(JSLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText(App.PASSWORD);
        login.findViewById(R.id.login).performClick();
        // The first dialog shown after login is the store list.
        assertTrue(BackendRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        RecyclerView stores = ShadowDialog.getLatestDialog().findViewById(R.id.storeRecyclerview);
        // A RecyclerView inside a dialog has no child rows until it is measured and laid out, so
        // this forces both before rows 0 and 1 are read.
        stores.measure(1000, 1000);
        stores.layout(0, 0, 1000, 1000);
        String store1 = ((TextView) stores.getChildAt(0)).getText().toString();
        String store2 = ((TextView) stores.getChildAt(1)).getText().toString();
        stores.getChildAt(0).performClick();
        // The main screen is the activity that the login screen starts once a store is picked.
        Activity main = App.next(login);
        ViewGroup four = filled(main, 4);
        assertEquals(store1, text(main, R.id.storeName));

        // qieHuan opens two popups in turn: first the kind of data (index 1 store data, index 0
        // own data), then the store (index 1 here is the second store).
        main.findViewById(R.id.qieHuan).performClick();
        popupList(R.id.baseRecycleview, 2).getChildAt(1).performClick(); // 门店数据
        popupList(R.id.hairRecycleview, 2).getChildAt(1).performClick();
        assertEquals(store2, text(main, R.id.storeName));
        View before = four.getChildAt(0);
        // The store name changes at once, but the circles refill only after the backend answers,
        // so the wait requires a new first child.
        assertTrue(BackendRule.idleUntil(() -> four.getChildCount() == 4 && four.getChildAt(0) != before));
        assertTrue(find(four, "88") != null);
        // The second store ranks second, while the first store ranked first in the manager test
        // above.
        assertEquals("第 2 名", text(main, R.id.rank));

        main.findViewById(R.id.qieHuan).performClick();
        popupList(R.id.baseRecycleview, 2).getChildAt(0).performClick(); // 我的数据
        popupList(R.id.hairRecycleview, 2).getChildAt(1).performClick();
        // Own data shows the store name followed by the manager's name. There are three circles,
        // as for staff, and no rank.
        assertEquals(store2 + " 王静", text(main, R.id.storeName));
        filled(main, 3);
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.rank).getVisibility());

        main.findViewById(R.id.qieHuan).performClick();
        popupList(R.id.baseRecycleview, 2).getChildAt(1).performClick(); // 门店数据
        popupList(R.id.hairRecycleview, 2).getChildAt(1).performClick();
        filled(main, 4);
        // Back to store data, the four circles return and the list title is the shop-work one.
        assertEquals("店务", text(main, R.id.tvTotalName));
    }
}
