/*
 * Checks the settings tab against a cache folder seeded with a known file. It expects the shown
 * version to match the installed package's versionName and the cache size to drop to a value
 * starting with "0" once clearing is confirmed in the dialog.
 */
package jz.jingshi.firstpage.fragment3;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J20: the app version and the cache size, the cache cleared through ScavengCachingAlert. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsTheVersionAndClearsTheCache() throws Exception {
        // Seeds the app cache directory with a 4096-byte file before login, so the size text shown
        // on the settings tab starts with "4.".
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin"))) {
            out.write(new byte[4096]);
        }
        Activity main = App.login("13800000003");
        main.findViewById(R.id.menu4).performClick();
        // The expected version is read from the package manager at run time, so the check keeps
        // passing when the build's versionName changes.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) main.findViewById(R.id.editionNum)).getText().toString());
        TextView size = main.findViewById(R.id.scaveng_caching);
        // The size text doubles as the failure message, so a wrong value shows what was actually
        // displayed.
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("4."));

        main.findViewById(R.id.llScaveng).performClick();
        // Confirms the clear-cache dialog through its sure button; the latest dialog is the one
        // opened by the click above.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(BackendRule.idleUntil(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast())));
        // Reuses the view captured before the clear, so this also checks that the same view is
        // updated in place.
        assertTrue(size.getText().toString().startsWith("0"));
    }
}
