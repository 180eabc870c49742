package jz.jingshi.firstpage.fragment4;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private FragmentActivity host;
    private PersonalDataFragment fragment;

    /** Logs in, then hosts the fragment in a plain FragmentActivity and shows it as a host does. */
    private View open(String phone) {
        App.login(phone);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new PersonalDataFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.show(host);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void headerFollowsTheWorkType() {
        View view = open("13800000003");
        final BaseRecyclerView grid = view.findViewById(R.id.photoGridView);
        assertTrue(BackendRule.idleUntil(() -> grid.getCount() == 3));
        assertEquals("张伟", text(view, R.id.name));
        assertEquals("擅长短发造型", text(view, R.id.briefIntroduce));
        assertEquals("作品集", text(grid.getChildAt(1), R.id.tvPhotoName));
    }

    @Test
    public void beauticianHeaderHasNoAlbums() {
        View view = open("13800000006");
        BaseRecyclerView grid = view.findViewById(R.id.photoGridView);
        assertEquals("孙丽", text(view, R.id.nameBeautician));
        assertEquals("美容美甲", text(view, R.id.briefIntroduceBeautician));
        assertEquals(0, grid.getCount());
    }

    @Test
    public void headPhotoByCameraAndByGallery() throws Exception {
        View view = open("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        view.findViewById(R.id.rcRelativeLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        Intent camera = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(Environment.getExternalStorageDirectory(), "image/" + output.getLastPathSegment()));
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(BackendRule.idleUntil(() -> !"e103.png".equals(G.getHeadPhoto())));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        String byCamera = G.getHeadPhoto();

        view.findViewById(R.id.rcRelativeLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectAlbum).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(BackendRule.idleUntil(() -> !byCamera.equals(G.getHeadPhoto())));
    }
}
