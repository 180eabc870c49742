/*
 * Tests the personal-data fragment hosted in a bare FragmentActivity. It covers the profile header
 * for two logins, the head photo from camera and gallery, albums being created and renamed, and
 * pictures being added, previewed and deleted. It also checks that refused reloads keep the shown
 * lists, and that the introduction is edited on a second screen. Each test logs in through open(),
 * which stores the host activity in a field. Later checks read activities and results started from
 * that host, so open() must run first in every test.
 */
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
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerView;
import stubserver.Backend;

import static jz.jingshi.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set by open(); tests use its shadow to read started activities and to deliver camera and
     * gallery results.
     */
    private FragmentActivity host;

    /** Logs in, then hosts the fragment in a plain FragmentActivity and shows it as a host does. */
    private View open(String phone) {
        App.login(phone);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalDataFragment fragment = new PersonalDataFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.show(host);
        assertTrue(BackendRule.idleUntil(() -> true)); // every answer came
        return fragment.getView();
    }

    /**
     * Scrolls the position into place and idles the main looper so its view holder is bound.
     * Without that, findViewHolderForAdapterPosition returns null for an off-screen position and
     * the call throws.
     */
    private static View cell(BaseRecyclerView grid, int position) {
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the first album (作品集: pic1, pic2) from its cover, as the album grid does. */
    private Activity openAlbum() {
        View view = open("13800000003");
        final BaseRecyclerView grid = view.findViewById(R.id.photoGridView);
        assertTrue(BackendRule.idleUntil(() -> grid.getCount() == 3));
        cell(grid, 1).findViewById(R.id.ivHead).performClick();
        Activity album = App.next(host);
        final BaseRecyclerView pictures = album.findViewById(R.id.gvImage);
        assertTrue(BackendRule.idleUntil(() -> pictures.getCount() == 3));
        return album;
    }

    /**
     * Creates missing parent folders, then writes a 4x4 ARGB_8888 bitmap as PNG. This gives the
     * camera and gallery flows a real image file to read.
     */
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

        View beautician = open("13800000006");
        assertEquals("孙丽", text(beautician, R.id.nameBeautician));
        assertEquals("美容美甲", text(beautician, R.id.briefIntroduceBeautician));
        assertEquals(0, ((BaseRecyclerView) beautician.findViewById(R.id.photoGridView)).getCount());
    }

    @Test
    public void headPhotoByCameraAndByGallery() throws Exception {
        View view = open("13800000003");
        // Grants camera and storage permissions up front, so both photo paths start their intents
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        view.findViewById(R.id.rcRelativeLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        // The camera choice starts an ACTION_IMAGE_CAPTURE intent whose EXTRA_OUTPUT Uri names the
        // file the app will read.
        Intent camera = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the captured image where the camera would have: under the image folder of
        // external storage, named by the Uri's last path segment.
        png(new File(Environment.getExternalStorageDirectory(), "image/" + output.getLastPathSegment()));
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null);
        // The head photo starts as e103.png; waiting for it to change shows the upload finished
        // and the stored value was replaced.
        assertTrue(BackendRule.idleUntil(() -> !"e103.png".equals(G.getHeadPhoto())));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        String byCamera = G.getHeadPhoto();

        view.findViewById(R.id.rcRelativeLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectAlbum).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        // The gallery choice starts a chooser that wraps an ACTION_PICK intent in EXTRA_INTENT.
        // The result is delivered to the chooser intent, carrying a file Uri.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(BackendRule.idleUntil(() -> !byCamera.equals(G.getHeadPhoto())));
    }

    @Test
    public void newAlbumOpensAndAnAlbumIsRenamed() {
        View view = open("13800000003");
        final BaseRecyclerView grid = view.findViewById(R.id.photoGridView);
        assertTrue(BackendRule.idleUntil(() -> grid.getCount() == 3));
        // Position 3 of the grid is the footer cell that holds the new-album button.
        View foot = cell(grid, 3).findViewById(R.id.ivPhotoFoot);

        foot.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // Confirming with the name field empty starts nothing; the assertNull below checks that no
        // album screen was started.
        add.findViewById(R.id.sure).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        foot.performClick();
        add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.editAlbumsName)).setText("婚礼造型");
        add.findViewById(R.id.sure).performClick();
        // A successful create starts the new album's screen once the backend answers, so the test
        // waits for a queued activity.
        assertTrue(BackendRule.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        Activity album = App.next(host);
        BaseRecyclerView pictures = album.findViewById(R.id.gvImage);
        // A new album has no pictures, so its count of 1 is just the add-image cell.
        assertTrue(BackendRule.idleUntil(() -> pictures.getCount() == 1));

        TextView name = cell(grid, 1).findViewById(R.id.tvPhotoName);
        // Clicking an album's name opens the rename dialog; the same TextView is then expected to
        // show the new name.
        name.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editName)).setText("长发作品");
        edit.findViewById(R.id.sure).performClick();
        assertTrue(BackendRule.idleUntil(() -> "长发作品".equals(name.getText().toString())));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumPicturesAddedPreviewedAndDeleted() throws Exception {
        Activity album = openAlbum();
        BaseRecyclerView pictures = album.findViewById(R.id.gvImage);
        // Queues two picture names for the next pick, which the add-image cell below consumes.
        App.pictures("a.png", "b.png");

        cell(pictures, 2).findViewById(R.id.addimage).performClick();
        // Two pictures plus two added plus the add cell: 2 + 2 + 1 = 5.
        assertTrue(BackendRule.idleUntil(() -> pictures.getCount() == 5));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        cell(pictures, 1).findViewById(R.id.image).performClick();
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals("android.intent.action.JSIMAGEPREVIEWACTIVITY", preview.getAction());
        HashMap<?, ?> map = (HashMap<?, ?>) preview.getSerializableExtra("_map");
        // The preview receives all four picture entries and the tapped position 1, not the add
        // cell.
        assertEquals(4, ((List<?>) map.get("image")).size());
        assertEquals(1, map.get("position"));

        // ivUpdate switches the grid to selection mode; taps on images then select them instead of
        // opening the preview.
        album.findViewById(R.id.ivUpdate).performClick();
        cell(pictures, 0).findViewById(R.id.image).performClick();
        cell(pictures, 3).findViewById(R.id.image).performClick();
        album.findViewById(R.id.ivDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm message counts the selection: cells 0 and 3 give two.
        assertEquals("已选择2张图片", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.sure).performClick();
        // After the delete: 4 − 2 pictures + the add cell = 3. Leaving selection mode hides the
        // delete button.
        assertTrue(BackendRule.idleUntil(() -> pictures.getCount() == 3));
        assertEquals(View.GONE, album.findViewById(R.id.ivDelete).getVisibility());

        // Reopening with the same intent reloads from the backend, proving the deletion was
        // stored.
        BaseRecyclerView reopened = App.open(album.getIntent()).findViewById(R.id.gvImage);
        assertTrue(BackendRule.idleUntil(() -> reopened.getCount() == 3));
    }

    @Test
    public void deleteTakesOnlyASelection() {
        Activity album = openAlbum();
        BaseRecyclerView pictures = album.findViewById(R.id.gvImage);
        album.findViewById(R.id.ivUpdate).performClick();
        // Deleting with nothing selected shows a toast and still opens the dialog, reporting 0.
        // Confirming it changes nothing.
        album.findViewById(R.id.ivDelete).performClick();
        assertEquals("没有相关照片", ShadowToast.getTextOfLatestToast());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("已选择0张图片", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.sure).performClick();

        album.findViewById(R.id.ivUpdate).performClick();
        cell(pictures, 0).findViewById(R.id.image).performClick();
        album.findViewById(R.id.ivDelete).performClick();
        // Cancelling a one-picture selection ends selection mode without deleting; both the
        // reopened and the current grid keep 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, album.findViewById(R.id.ivDelete).getVisibility());
        BaseRecyclerView reopened = App.open(album.getIntent()).findViewById(R.id.gvImage);
        assertTrue(BackendRule.idleUntil(() -> reopened.getCount() == 3));
        assertEquals(3, pictures.getCount());

        // 不删除 cleared the selection: pic1 is not shown red, and the next delete has none selected.
        int border = ReflectionHelpers.getField(cell(pictures, 1).findViewById(R.id.image), "borderColor");
        assertEquals(ContextCompat.getColor(album, R.color.white), border);
        album.findViewById(R.id.ivUpdate).performClick();
        album.findViewById(R.id.ivDelete).performClick();
        assertEquals("已选择0张图片", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void refusedReloadsKeepTheAlbumsAndPictures() {
        Activity album = openAlbum();
        // Makes the backend refuse both reload calls, so the pull-to-refresh on the album and on
        // the profile both fail.
        Backend.refused.add("SHOWPICTURES");
        Backend.refused.add("SHOWALBUMS");
        ((SmartRefreshLayout) album.findViewById(R.id.colorRefresh)).autoRefresh();
        ((SmartRefreshLayout) host.findViewById(R.id.meiRongRefresh)).autoRefresh();
        assertTrue(BackendRule.idleUntil(() -> true));
        // A failed reload must leave the lists already shown, not empty them.
        assertEquals(3, ((BaseRecyclerView) album.findViewById(R.id.gvImage)).getCount());
        assertEquals(3, ((BaseRecyclerView) host.findViewById(R.id.photoGridView)).getCount());
    }

    @Test
    public void introductionEditedAndShownOnTheProfile() {
        View view = open("13800000003");
        view.findViewById(R.id.briefIntroduce).performClick();
        Activity center = App.next(host);
        assertEquals("擅长短发造型", text(center.getWindow().getDecorView(), R.id.tvIntroduct));

        center.findViewById(R.id.llIntroduct).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        EditText info = alert.findViewById(R.id.newInfo);
        // The text is 35 characters: thirty, then five more. The field keeps the first 30, shows
        // the over-limit toast and a remaining count of "0".
        info.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出五个字");
        assertEquals("你输入的字数已经超过了!", ShadowToast.getTextOfLatestToast());
        assertEquals(30, info.length());
        assertEquals("0", ((TextView) alert.findViewById(R.id.infoLength)).getText().toString());
        info.setText("");
        // An empty introduction is refused with a toast and the dialog stays open.
        alert.findViewById(R.id.sure).performClick();
        assertEquals("请填写简介", ShadowToast.getTextOfLatestToast());
        assertTrue(alert.isShowing());
        info.setText("精剪短发");
        alert.findViewById(R.id.sure).performClick();
        assertTrue(BackendRule.idleUntil(() -> "精剪短发".equals(G.getIntroduce())));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The saved introduction shows both in the stored value and on this screen once the
        // backend confirms.
        assertEquals("精剪短发", text(center.getWindow().getDecorView(), R.id.tvIntroduct));

        // The introduction screen also has the clear-cache row; it confirms through the same
        // dialog and toast as the settings tab.
        center.findViewById(R.id.llScaveng).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(BackendRule.idleUntil(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast())));

        center.finish();
        ((SmartRefreshLayout) view.findViewById(R.id.meiRongRefresh)).autoRefresh();
        // After the second screen closes, a refresh of the profile must show the new introduction
        // from the backend.
        assertTrue(BackendRule.idleUntil(() -> "精剪短发".equals(text(view, R.id.briefIntroduce))));
    }
}
