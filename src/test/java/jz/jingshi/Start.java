/*
 * Runs the app end to end in one Robolectric test. It starts the local backend, opens the
 * manifest's launcher activity and logs in, choosing a store in the dialog if one appears. It then
 * prints the main screen's visible text and renders its window to a PNG.
 */
package jz.jingshi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * The start (mvn -B test -Dtest=Start): the backend stand-in, the launcher activity, a login as
 * -Dstart.phone / -Dstart.password (a store manager by default; with several stores the first is
 * picked), then the main screen's visible text is printed and its picture saved to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        BackendRule.start();
        // Limiting the launcher intent to this package lets App.open resolve it through the
        // manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = App.open(launch);

        ((EditText) login.findViewById(R.id.phone)).setText(System.getProperty("start.phone", "13800000002"));
        ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("start.password", App.PASSWORD));
        login.findViewById(R.id.login).performClick();
        // Login either finishes the screen or shows a dialog; waiting for either outcome avoids a
        // timeout.
        assertTrue("login answered", BackendRule.idleUntil(() -> login.isFinishing() || ShadowDialog.getLatestDialog() != null));
        Dialog stores = ShadowDialog.getLatestDialog();
        // A dialog counts only while login is still open, and clicking its first row must start
        // the main screen.
        if (!login.isFinishing() && stores != null) {
            RecyclerView list = stores.findViewById(R.id.storeRecyclerview);
            // The list has no window, so it is measured and laid out by hand to create rows;
            // otherwise getChildAt(0) is null.
            list.measure(1000, 1000);
            list.layout(0, 0, 1000, 1000);
            list.getChildAt(0).performClick();
        }
        Activity main = App.next(login);
        ViewGroup circles = main.findViewById(R.id.fourCircle);
        // Waits for fourCircle to get children without asserting it, so a slow answer still prints
        // and saves.
        BackendRule.idleUntil(() -> circles.getChildCount() > 0);

        View decor = main.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        visibleText(decor, text);
        System.out.println("Main screen of " + main.getClass().getName() + ":\n" + text);

        // With native graphics mode the PNG holds the decor view's real rendered pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void visibleText(View v, StringBuilder out) {
        // A hidden view's whole subtree is skipped; each non-empty TextView adds one line in tree
        // order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                visibleText(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
