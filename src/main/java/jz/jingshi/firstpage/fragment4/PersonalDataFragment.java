/*
 * Shows a personal data screen: a pull-to-refresh two-column photo grid under a header chosen by
 * the user's work type, plus a bottom dialog for replacing the head photo. The root view is
 * inflated once and reused; show() adds the header, rebuilds the dialog and checks for a login
 * elsewhere, and loadData() starts a refresh whose callback loads the album. A header click opens
 * the dialog, which leads to the camera or the gallery, then onActivityResult, then
 * updateHeadPhoto. That upload sends the image as base64, stores the returned image name and asks
 * the existing headers to refresh.
 */
package jz.jingshi.firstpage.fragment4;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragment;
import jz.jingshi.firstpage.JSMainActivity;
import jz.jingshi.firstpage.fragment4.bean.HeadBeautyBean;
import jz.jingshi.firstpage.fragment4.bean.HeadPersonBean;
import jz.jingshi.firstpage.fragment4.bean.PhotoRecycleBean;
import jz.jingshi.firstpage.fragment4.bean.PhotoRecycleFootBean;
import jz.jingshi.firstpage.fragment4.entity.PhotoRecyclerEntity;
import jz.jingshi.firstpage.fragment4.entity.UploadPhotoEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.S;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.FileUtil;
import jz.jingshi.util.ImageUtil;
import jz.jingshi.util.JumpAction;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * 个人数据
 */
public class PersonalDataFragment extends BaseFragment implements View.OnClickListener, JumpAction, HeadPersonBean.HeadUploadClick, OnRefreshListener
        , HeadBeautyBean.HeadBeautyClick {

    /**
     * Cached root view, created on the first onCreateView and handed back on later calls, so the
     * widgets found in init() stay valid.
     */
    private View personView;
    private BaseRecyclerView photoGridView;
    /**
     * Created lazily and reused; only one of this and headBeautyBean is added per addHeaderView
     * call, and updateHeadPhoto refreshes whichever exists.
     */
    private HeadPersonBean headPersonBean;
    private ImageView ivMenu;
    /**
     * Rebuilt by initPopWindow on each show(), and null until the first show().
     */
    private Dialog headImgDialog;
    public static final int REQUEST_INTORDUCT = 103;

    private SmartRefreshLayout meiRongRefresh;
    private HeadBeautyBean headBeautyBean;
    private View headView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar becomes translucent from KitKat on, so content would slide under it;
        // onResume sizes headView to the status bar height to make up for that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, and adding it again while attached throws
        // IllegalStateException, so the cached view is detached from its old container before
        // being returned.
        if (personView != null) {
            ViewGroup parent = (ViewGroup) personView.getParent();
            if (parent != null) {
                parent.removeView(personView);
            }
        } else {
            personView = inflater.inflate(R.layout.activity_jspersonal_data, container, false);
            init();
            initRecycleview();
        }
        return personView;
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        // Adds the header only when the grid has none, so repeated show() calls do not stack
        // duplicate headers.
        if (photoGridView != null && photoGridView.getHeadersCount() <= 0) {
            addHeaderView();
        }
        initPopWindow();
        remoteLogin();
    }

    @Override
    public void loadData() {
        super.loadData();
        // autoRefresh plays the refresh animation and calls the onRefresh listener set in init(),
        // which loads the album data.
        meiRongRefresh.autoRefresh();
    }

    public void remoteLogin(){
        // A non-empty user ID means someone is logged in; if the app ID then differs from the CID,
        // the session counts as taken over elsewhere, so the user is told and sent to the login
        // activity by its action string.
        if(!TextUtils.isEmpty(G.getUserID())&&!TextUtils.equals(G.getAppID(),G.getCID())){
            toast("该账号在别处登录，请重新登录");
            JumpActivity.jump(getActivity(),"android.intent.action.JSLOGINACTIVITY");
        }
    }

    @Override
    public void hide(Activity activity) {
        super.hide(activity);
    }


    public void init() {
        meiRongRefresh= (SmartRefreshLayout) personView.findViewById(R.id.meiRongRefresh);
        meiRongRefresh.setOnRefreshListener(this);
        ivMenu = (ImageView) personView.findViewById(R.id.ivMenu);
        headView=personView.findViewById(R.id.headView);
        photoGridView = (BaseRecyclerView) personView.findViewById(R.id.photoGridView);
        ivMenu.setOnClickListener(this);
    }

    public void initRecycleview() {
        // Two columns, vertical. With nested scrolling off, the grid does not hand scroll events
        // to a nested-scrolling parent.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        photoGridView.setLayoutManager(layoutManager);
        photoGridView.setNestedScrollingEnabled(false);
    }

    public void initPopWindow() {
        headImgDialog = new Dialog(getContext(), R.style.addManagerDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.add_manager_layout, null);
        //初始化控件
        root.findViewById(R.id.takePhoto).setOnClickListener(btnlistener);
        root.findViewById(R.id.selectAlbum).setOnClickListener(btnlistener);
        root.findViewById(R.id.cancel).setOnClickListener(btnlistener);
        headImgDialog.setContentView(root);
        Window dialogWindow = headImgDialog.getWindow();
        // The dialog sits at the bottom of the screen and uses the dialogstyle animations.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // With a navigation bar the dialog is offset by that bar's height; without one, lp.y is
        // -20.
        if(checkDeviceHasNavigationBar(getContext())) {
            lp.y = getBackButtonHight();
        }else{
            lp.y=-20;
        }
        // Full screen width. measure(0,0) passes UNSPECIFIED specs, so the root reports its
        // natural height, and that becomes the window height.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0,0);
        lp.height=root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
    }

    public void addHeaderView() {
        if (photoGridView.getHeadersCount() <= 0) {
            // Person-type users get the upload header and the album load; all others get the
            // beauty header with no album.
            if (isHeadPersonBean()) {
                if (headPersonBean == null) {
                    headPersonBean = new HeadPersonBean(getContext());
                }
                // The listener is set again on every call, even when the bean is reused.
                headPersonBean.setHeadUploadClick(this);
                photoGridView.addHeader(headPersonBean);
                shouAlbumsData();
            } else {
                if (headBeautyBean == null) {
                    headBeautyBean = new HeadBeautyBean(getContext());
                }
                headBeautyBean.setHeadBeautyClick(this);
                photoGridView.addHeader(headBeautyBean);
            }
        }
    }

    public boolean isHeadPersonBean() {
        // Returns true only for SHEJISHI, JISHI or ZHULI. The MEIRONGSHI branch keeps the default
        // false, so any other or empty type also gives false; for example MEIRONGSHI leads to the
        // beauty header and no album load.
        boolean isHeadPersonBean = false;
        if (TextUtils.equals(T.SHEJISHI, G.getTypeWork())
                || TextUtils.equals(T.JISHI, G.getTypeWork())
                || TextUtils.equals(T.ZHULI, G.getTypeWork())) {
            isHeadPersonBean = true;
        } else if (TextUtils.equals(T.MEIRONGSHI, G.getTypeWork())) {
            isHeadPersonBean = false;
        }
        return isHeadPersonBean;
    }

    private View.OnClickListener btnlistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.takePhoto://拍照
                    // If the camera permission is missing, it is requested (on M and above) with
                    // code 5, and onRequestPermissionsResult only reports a denial, so the camera
                    // opens on a later tap. Below M nothing is requested here.
                    if(ContextCompat.checkSelfPermission(getContext(),Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                            requestPermissions(new String[]{Manifest.permission.CAMERA},5);
                        }
                    }else{
                        gotoCamera();
                    }
                    // The dialog closes in every case, whether the camera opened or a permission
                    // prompt appeared.
                    headImgDialog.dismiss();
                    break;
                case R.id.selectAlbum://从相册中选取
                    if(ContextCompat.checkSelfPermission(getContext(),Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                        // This request goes through the activity rather than the fragment, and
                        // this fragment's own result handler checks only code 5.
                        ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},READ_EXTERNAL_STORAGE_REQUEST_CODE);
                    }else{
                        gotoPhoto();
                    }
                    headImgDialog.dismiss();
                    break;
                case R.id.cancel:
                    if (headImgDialog != null) {
                        headImgDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * 获取相册图片列表
     */
    public void shouAlbumsData() {
        // Posts the user ID and the value G.setMd5Data gives for it, then rebuilds the grid from
        // the reply.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cfdEmployeeId", G.getUserID());
        hashMap.put("EncryptId", G.setMd5Data(G.getUserID()));
        GetNetData.Post(U.SHOWALBUMS, hashMap
                , new GetNetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse parse) {
                        // The spinner is stopped on success and on failure alike, so a refresh
                        // never keeps spinning.
                        meiRongRefresh.finishRefresh();
                        if (parse.typeIsJsonObject()) {
                            JSONObject jsonObject = parse.getJsonObject();
                            PhotoRecyclerEntity entity = JZLoader.load(jsonObject
                                    , PhotoRecyclerEntity.class);
                            // Result arrives as a string and is compared with the T constants
                            // turned into strings. On FAIL the message is shown; any other value
                            // leaves the grid unchanged.
                            if (TextUtils.equals(entity.Result, ""+T.FAIL)) {
                                toast(entity.Msg);
                            } else if (TextUtils.equals(entity.Result,""+T.SUCCESS)) {
                                // Old beans are cleared first, so each refresh replaces the photos
                                // instead of appending to them.
                                if (photoGridView.getBeans().size() > 0) {
                                    photoGridView.clearBeans();
                                }
                                // One grid cell per returned photo, followed by a single footer
                                // cell; three photos give four beans below the header.
                                for (int i = 0; i < entity.data.size(); i++) {
                                    photoGridView.addBean(new PhotoRecycleBean(getContext()
                                            , entity.data.get(i)));
                                }
                                photoGridView.addBean(new PhotoRecycleFootBean(getContext()));
                                photoGridView.notifyDataSetChanged();
                            }
                        }
                    }
                }, new GetNetData.Failure() {
                    @Override
                    public void failure(VolleyError volleyError) {
                        meiRongRefresh.finishRefresh();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMenu:
                // Opens the menu held in JSMainActivity's static menu field.
                JSMainActivity.menu.showMenu();
                break;
        }
    }

    /**
     * These codes route the results of the gallery and camera activities in onActivityResult.
     */
    private static final int REQUEST_PICK = 101; //相册
    private static final int REQUEST_CAPTURE = 100; //拍照
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;//读取存储权限
    /**
     * Set by gotoCamera before the camera starts, and read back in onActivityResult, because the
     * photo is written to this file.
     */
    private File tempFile;
    private void gotoPhoto(){
        // Picks from the external image collection through a chooser titled "请选择图片".
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    private void gotoCamera() {
        // The target file is named after the current time in milliseconds and placed under the
        // external storage "/image/" directory.
        tempFile=new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath()+"/image/"),System.currentTimeMillis()+".jpg");
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getContext(),getActivity().getPackageName()+".FileProvider",tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        }else{
            intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request (code 5) is handled: a denial gives a toast, and a grant does
        // nothing further here.
        if(requestCode==5){
            if(grantResults.length > 0 && grantResults[0]!=PackageManager.PERMISSION_GRANTED) {
                toast("没权限");
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAPTURE: //拍照
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote to tempFile through EXTRA_OUTPUT, so the result is read
                    // from that file rather than from the returned intent.
                    Uri captureUri=Uri.fromFile(tempFile);
                    updateHeadPhoto(captureUri);
                }
                break;
            case REQUEST_PICK:  //相册
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery returns the chosen image's content URI as the intent data;
                    // without a URI there is nothing to upload.
                    uri = intent.getData();
                    if (uri != null) {
                        updateHeadPhoto(uri);
                    }
                }
                break;
        }
    }

    public void updateHeadPhoto(Uri headUrl) {
        // Turns the URI into a file path, decodes the whole image into a bitmap and base64-encodes
        // it for the form field.
        String cropImagePath = FileUtil.getRealFilePathFromUri(getContext(), headUrl);
        Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
        String bitmapData = ImageUtil.bitmapToBase64(bitMap);
        HashMap<String, Object> data = new HashMap<>();
        data.put("cfdEmployeeId", G.getUserID());
        // cfdPhoto is added only when encoding produced text; the other fields are always sent.
        if (!TextUtils.isEmpty(bitmapData))
            data.put("cfdPhoto", bitmapData.replace("\\+","%2B"));
        data.put("cfdRemarks", "");
        // The T.FAIL constant is sent as the type value.
        data.put("type",T.FAIL);
        data.put("EncryptId", G.setMd5Data(G.getUserID()));
        GetNetData.Post(U.UPLOAD_EMPLOYEE_PTOTO, data,
                new GetNetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse parse) {
                        if (parse.typeIsJsonObject()) {
                            JSONObject object = parse.getJsonObject();
                            UploadPhotoEntity uploadPhotoEntity = JZLoader.load(object, UploadPhotoEntity.class);
                            // On success the returned image name is saved under T.HEADPHOTO, and
                            // then each header that exists is asked to reload its person data.
                            if(TextUtils.equals(""+T.SUCCESS,uploadPhotoEntity.Result)){
                                toast(uploadPhotoEntity.Msg);
                                S.setS(T.HEADPHOTO,uploadPhotoEntity.ImageName);
                                if(headPersonBean!=null){
                                    headPersonBean.setPersonData();
                                }
                                if(headBeautyBean!=null){
                                    headBeautyBean.setPersonData();
                                }
                            }else{
                                toast(uploadPhotoEntity.Msg);
                            }
                        }
                    }
                }, new GetNetData.Failure() {
                    @Override
                    public void failure(VolleyError volleyError) {
                        // Any network error gives only a connection toast; the upload is not
                        // retried.
                        toast("请检查网络连接");
                    }
                });
    }

    @Override
    public void uploadClick() {
        // Both header callbacks open the same photo source dialog.
        showDialog();
    }

    @Override
    public void beautyClick() {
        showDialog();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Only person types have an album to load; for the rest the spinner is stopped right away
        // so the refresh does not hang.
        if(isHeadPersonBean()){
            shouAlbumsData();
        }else{
            meiRongRefresh.finishRefresh();
        }
    }

    public void showDialog(){
        // The dialog exists only after show() has run initPopWindow, so a click before that does
        // nothing.
        if (headImgDialog != null) {
            headImgDialog.show();
        }
    }

    public void hideDialog(){
        if(headImgDialog!=null){
            // hide() keeps the dialog so it can be shown again; the buttons in btnlistener use
            // dismiss().
            headImgDialog.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires headView's parent to be a LinearLayout. The height is reset to the
        // status bar height on each resume, which makes room under the translucent status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headView.getLayoutParams();
        params.height=getStatusBarHeight();
        headView.setLayoutParams(params);
        // Page start and end are reported under the same name, paired with onPause.
        MobclickAgent.onPageStart("个人资料");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人资料");

    }


    /**
     * 获取虚拟按键的高度
     */
    public int getBackButtonHight() {
        // Stays 0 when there is no navigation bar or the system has no navigation_bar_height dimen
        // (getIdentifier gives 0). Otherwise the dimen is converted to pixels, so a 48dp bar at
        // density 3 gives 144.
        int result = 0;
        if(checkDeviceHasNavigationBar(getContext())) {
            Resources res = this.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

}
