package jz.jingshi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import jz.jingshi.login.JSLoginActivity;
import stubserver.Backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Test helper: logs in through the login screen against the backend stand-in, and opens the
 * screens that the app's jumps start, as the manifest resolves them.
 */
public final class App {

    /** Password of every account in the stand-in's data file. */
    public static final String PASSWORD = "123456";

    private App() {
    }

    /** Logs in with a one-store account; gives the main screen, opened with the login's intent. */
    public static Activity login(String phone) {
        BackendRule.start();
        JSLoginActivity login = Robolectric.buildActivity(JSLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        assertTrue("login answered", BackendRule.idleUntil(login::isFinishing));
        return next(login);
    }

    /** Empties the device's Pictures folder, which the picker stand-in reads, and puts small PNGs there: the n-th is n pixels wide and the last is the newest. */
    public static void pictures(String... names) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] old = dir.listFiles();
        if (old != null) {
            for (File f : old) f.delete();
        }
        dir.mkdirs();
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            ImageIO.write(new BufferedImage(i + 1, i + 1, BufferedImage.TYPE_INT_RGB), "png", f);
            f.setLastModified(1000L * (i + 1));
        }
    }

    /** How many of these days (days ago) fall in this month, whose figures count their orders. */
    public static int inMonth(int... days) {
        int n = 0;
        for (int d : days) n += LocalDate.now().minusDays(d).getMonth() == LocalDate.now().getMonth() ? 1 : 0;
        return n;
    }

    private static int served;

    /** Adds an order of one 护理 (美容) at the price, by the employee in the store, days ago; appointed or not; paid by the card named, or "" for none. */
    public static void serve(String store, int daysAgo, String employee, double price, boolean appointed, String card) {
        Backend.add("orders", "{\"cfdOpeid\": \"" + (170000 + served++) + "\", \"ifdFendianId\": \"" + store + "\", \"cfdCClassname\": \"" + card + "\", \"dfdDateTime\": {\"daysAgo\": " + daysAgo + ", \"at\": \"12:00\"},"
                + " \"ItemList\": [{\"cfdItemName\": \"护理\", \"ffdNowPrice\": " + price + ", \"cfdEmployeeId\": \"" + employee + "\", \"Name\": \"美容\", \"ifdAppoint\": \"" + (appointed ? 1 : 0) + "\"}]}");
    }

    /** Points the app's HTTP at a closed port, so that each request fails with a network error; BackendRule.start() (as each test's rule and login call it) points it back. */
    public static void offline() throws IOException {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    /** Measures the view at 1000 × 4000 pixels and lays it out there, so that a list shows its rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
    }

    /** Holds a finger on the view past the long-press time, then lifts it, as a user's long press does. */
    public static void longPress(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the TextView with the id under the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** For each id in turn, "1" if the view with that id under the parent is visible, else "0": the medals a row shows. */
    public static String shown(View parent, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(parent.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        return s.toString();
    }

    /** The first TextView under the view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list of that id in the latest popup, once the popup shows it with that many rows; laid out. */
    public static RecyclerView popupList(int id, int rows) {
        assertTrue(BackendRule.idleUntil(() -> {
            PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && ((RecyclerView) p.getContentView().findViewById(id)).getAdapter().getItemCount() == rows;
        }));
        RecyclerView list = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
        layout(list);
        return list;
    }

    /** Opens the activity that this one started last. */
    public static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        return open(intent);
    }

    /** Opens the activity that the intent names or that the manifest resolves its action to. */
    public static Activity open(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("the manifest serves " + intent.getAction(), info);
            name = info.activityInfo.name;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
