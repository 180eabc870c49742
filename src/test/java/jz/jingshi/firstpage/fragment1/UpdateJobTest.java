/*
 * Robolectric tests of the update prompt shown after login when Backend reports a newer version
 * (9.9). The first test makes the update forced: the prompt has no visible cancel, and sure closes
 * it and opens a progress dialog. The file is then downloaded into the app's external files
 * folder, and an install intent is started through a content URI. The second test drops the
 * network before sure and checks that the progress dialog closes when the download fails.
 */
package jz.jingshi.firstpage.fragment1;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.firstpage.dialog.UpdateRemindAlert;
import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: Home finds a newer, forced version; sure downloads it with a progress dialog and starts its install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
    /**
     * A new BackendRule for each test, so the version and forced flag set here do not carry over.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void j5ForcedUpdateDownloadsAndInstalls() {
        Backend.version = "9.9";
        Backend.superUpdate = true;
        final Activity main = App.login("13800000003");
        assertTrue(BackendRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateRemindAlert));
        Dialog alert = ShadowDialog.getLatestDialog();
        // A forced update hides cancel as INVISIBLE, so the only way on is sure.
        assertEquals(View.INVISIBLE, alert.findViewById(R.id.cancel).getVisibility());
        alert.findViewById(R.id.sure).performClick();
        assertFalse(alert.isShowing());

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在更新", shadowOf(progress).getTitle().toString());
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        assertTrue(BackendRule.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        // The download has to write a file of nonzero length under this name before the install
        // starts.
        assertTrue(new File(main.getExternalFilesDir(null), "jsygd.apk").length() > 0);
        assertFalse(progress.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the FileProvider authority and its external_files path,
        // not as a file URI.
        assertEquals("content://jz.jingshi.FileProvider/external_files/jsygd.apk", install.getData().toString());
    }

    @Test
    public void j5AFailedDownloadClosesTheProgress() throws IOException {
        // superUpdate is left unset here; the test needs only the prompt and its sure button.
        Backend.version = "9.9";
        App.login("13800000003");
        assertTrue(BackendRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateRemindAlert));
        // Offline after the prompt has shown and before sure, so the download itself fails.
        App.offline();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must be showing right after the tap, and only then does the wait for
        // it to close start.
        assertTrue(progress.isShowing() && BackendRule.idleUntil(() -> !progress.isShowing()));
    }
}
