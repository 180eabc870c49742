/*
 * Shows a three-column grid of the images stored under one image id taken from the launching
 * intent, and lets the user add or delete images. Every request posts an EncryptId built as
 * G.setMd5Data over a concatenation of request values. The server reply is loaded into an entity,
 * and Result is compared with T.SUCCESS. Images come in from the RxPicker picker, are
 * Base64-encoded, uploaded, and the returned items are added to the grid. Deletion is a two-step
 * mode: ivUpdate turns it on, then ivDelete opens a confirm dialog that either posts the selected
 * ids or clears the selection. The grid holds SelectImageBean cells plus one SelectButtonBean add
 * cell. The scanning helpers rely on that add cell coming after the image cells, because their
 * cast to SelectImageBean fails on it and ends the scan.
 */
package jz.jingshi.firstpage.fragment4;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.fenrodor.rxpicker.RxPicker;
import com.fenrodor.rxpicker.bean.ImageItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.firstpage.dialog.DeleteImageDialog;
import jz.jingshi.firstpage.fragment4.bean.SelectButtonBean;
import jz.jingshi.firstpage.fragment4.bean.SelectImageBean;
import jz.jingshi.firstpage.fragment4.entity.ShowPictureEntity;
import jz.jingshi.firstpage.fragment4.entity.UploadPhotoEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.BitmapUtil;
import jz.jingshi.util.ImageUtil;
import jz.jingshi.util.JumpAction;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

public class ColorBrochuresActivity extends BaseActivity implements View.OnClickListener, SelectButtonBean.OnAddImageClickLisenter, JumpAction, OnRefreshListener {

    private ImageView ivBlack;
    private ImageView ivUpdate;
    private ImageView ivDelete;
    private BaseRecyclerView gvImage;

    /**
     * Add-image cell; it is appended after the image cells on every query, so it sits at the end
     * of the grid.
     */
    private SelectButtonBean bean;

    /**
     * Local file paths from the latest picker round; cleared at each pick and read by
     * upLoadPictureData.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Image names from each query and upload. They are appended and never cleared here, so
     * repeated queries add the same names again.
     */
    private List<String> imageList = new ArrayList<>();
    private SmartRefreshLayout colorRefresh;

    /**
     * True while delete mode is on. It is set by ivUpdate and reset by either dialog button; cells
     * can read it through getIsDelete.
     */
    private boolean isDelete = false;
    private ShowPictureEntity entity;

    /**
     * Read from the intent extra "ifdImageId". It is sent with every request and is part of each
     * EncryptId.
     */
    private String ifdImageId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_brochures);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        initRecycleview();
        // getIntentData has to run before queryPictures, which reads ifdImageId. If the extra is
        // missing, StringBuffer.append(null) adds the text "null" to the hash input.
        getIntentData();
        queryPictures(true);
    }

    public void init() {
        ivBlack = findViewById(R.id.ivBlack);
        ivDelete = findViewById(R.id.ivDelete);
        ivUpdate = findViewById(R.id.ivUpdate);
        gvImage = findViewById(R.id.gvImage);
        colorRefresh = findViewById(R.id.colorRefresh);
        colorRefresh.setOnRefreshListener(this);
        ivBlack.setOnClickListener(this);
        ivUpdate.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    public void initRecycleview() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gvImage.setLayoutManager(layoutManager);
        gvImage.setNestedScrollingEnabled(false);
        bean = new SelectButtonBean(this);
        // Tapping the add cell then calls addImageClick on this activity.
        bean.setOnAddImageClickLisenter(this);
    }

    public void getIntentData() {
        ifdImageId = getIntent().getStringExtra("ifdImageId");
    }

    /**
     * Posts the employee id and image id, with EncryptId as the MD5 helper's output for user id
     * followed by image id (user "12", image "5" hashes "125"). When isClear is true, the grid is
     * emptied first so the returned images replace the shown ones rather than piling up. The
     * failure callback does nothing, so a network error leaves the grid as it was.
     */
    public void queryPictures(final boolean isClear) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cfdEmployeeId", G.getUserID());
        hashMap.put("ifdImagId", ifdImageId);
        StringBuffer stringBuffer = new StringBuffer(G.getUserID());
        stringBuffer.append(ifdImageId);
        hashMap.put("EncryptId", G.setMd5Data(stringBuffer.toString()));
        GetNetData.Post(U.SHOWPICTURES, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                colorRefresh.finishRefresh();
                if (parse.typeIsJsonObject()) {
                    JSONObject jo = parse.getJsonObject();
                    entity = JZLoader.load(jo, ShowPictureEntity.class);
                    // Result is a string, so the int constant is turned into text before
                    // comparing.
                    if (TextUtils.equals(entity.Result, T.SUCCESS + "")) {
                        if (isClear){
                            gvImage.clearBeans();
                        }
                        // 查询图片
                        for (int i=0;i<entity.data.size();i++) {
                            gvImage.addBeanToFirst(new SelectImageBean(ColorBrochuresActivity.this,entity.data.get(i),true));
                            imageList.add(entity.data.get(i).cfdImagName);
                        }
                        // The add cell is added once per successful query, after the images, which
                        // keeps it last.
                        gvImage.addBean(bean);
                        gvImage.notifyDataSetChanged();
                    } else {
                        toast(entity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBlack:
                finish();
                break;
            case R.id.ivUpdate:
                // Enters delete mode: the icon changes to a check mark and the delete button
                // appears, so cells can be selected.
                ivUpdate.setImageDrawable(getResources().getDrawable(R.mipmap.gou));
                ivDelete.setVisibility(View.VISIBLE);
                isDelete = true;
                break;
            case R.id.ivDelete:
                if (getSelectImage().size() <= 0) {
                    toast("没有相关照片");
                }
                DeleteImageDialog.Builder builder = new DeleteImageDialog.Builder(this);
                // The count comes from getSelectImage, which rescans the grid for cells marked as
                // selected.
                builder.setMessage("已选择" + getSelectImage().size() + "张图片");
                builder.setPositiveButton("确定删除",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ivUpdate.setImageDrawable(getResources().getDrawable(R.mipmap.bj));
                                ivDelete.setVisibility(View.GONE);
                                isDelete = false;
                                // Both buttons leave delete mode the same way. Only this one sends
                                // the delete request; the other only clears selections.
                                deletePictureData();
                            }
                        });

                builder.setNegativeButton("不删除",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ivUpdate.setImageDrawable(getResources().getDrawable(R.mipmap.bj));
                                ivDelete.setVisibility(View.GONE);
                                isDelete = false;
                                cancleDelete();
                            }
                        });
                builder.create().show();
                break;
        }
    }

    /**
     * Joins the selected ids with commas and drops the trailing comma, so ids "7" and "9" become
     * "7,9". EncryptId hashes that string followed by ifdImageId. The outer size check guarantees
     * at least one id, so deleteCharAt has a character to remove. Cells are removed locally only
     * after the server reports success.
     */
    public void deletePictureData() {
        if (getSelectImage().size() > 0) {
            StringBuffer ids = new StringBuffer();
            for (int i=0;i<getSelectImage().size();i++){
                ids.append(getSelectImage().get(i)+",");
            }
            ids.deleteCharAt(ids.length()-1);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("ImgListIds",ids.toString());
            hashMap.put("ifdImageId",ifdImageId);
            StringBuffer stringBuffer = new StringBuffer(ids.toString());
            stringBuffer.append(ifdImageId);
            hashMap.put("EncryptId",G.setMd5Data(stringBuffer.toString()));
            GetNetData.Post(U.DELETEPICTURES, hashMap, new GetNetData.Succeed() {
                @Override
                public void succeed(ResponseParse parse) {
                    if (parse.typeIsJsonObject()) {
                        JSONObject j = parse.getJsonObject();
                        UploadPhotoEntity en = JZLoader.load(j, UploadPhotoEntity.class);
                            if (TextUtils.equals(en.Result, T.SUCCESS + "")) {
                                deleteSelectImage();
                                gvImage.notifyDataSetChanged();
                            } else {
                                toast(en.Msg);
                            }
                    }
                }
            }, new GetNetData.Failure() {
                @Override
                public void failure(VolleyError volleyError) {
                }
            });
        }
    }

    /**
     * Decodes each picked path to a bitmap and Base64-encodes it. List.toString gives "[a, b]", so
     * deleting the first and last characters leaves "a, b": the images joined by comma and space.
     * EncryptId uses the same user-id-plus-image-id input as queryPictures.
     */
    public void upLoadPictureData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        List<String> baseiamge =new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            Bitmap bitmap = BitmapUtil.getBitmapFromPath(imageUrls.get(i));
            String base64 = ImageUtil.bitmapToBase64(bitmap);
            baseiamge.add(base64);
        }
        StringBuffer stringBuffer = new StringBuffer(baseiamge.toString());
        stringBuffer.delete(0,1);
        stringBuffer.delete(stringBuffer.length()-1,stringBuffer.length());
        hashMap.put("ImageStream", stringBuffer.toString().replace("\\+", "%2B"));
        hashMap.put("cfdEmployeeId", G.getUserID());
        hashMap.put("ifdImagId", ifdImageId);
        hashMap.put("type",T.FAIL);
        StringBuffer stringBuffer1=new StringBuffer(G.getUserID());
        stringBuffer1.append(ifdImageId);
        hashMap.put("EncryptId",G.setMd5Data(stringBuffer1.toString()));
        GetNetData.Post(U.UPLOADPICTURE, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    ShowPictureEntity entity = JZLoader.load(object, ShowPictureEntity.class);
                    if (TextUtils.equals(entity.Result, T.SUCCESS + "")) {
                        toast(entity.Msg);
                        //可根据网络请求的数据创建对应数量的Item
                        for (int i=0;i<entity.data.size();i++) {
                            gvImage.addBeanToFirst(new SelectImageBean(ColorBrochuresActivity.this,entity.data.get(i),true));
                            imageList.add(entity.data.get(i).cfdImagName);
                        }
                        gvImage.notifyDataSetChanged();
                    } else {
                        toast(entity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public void addImageClick() {
        RxPicker.of()
                .single(false)
                .camera(true)
                .limit(1, 10)
                .start(ColorBrochuresActivity.this)
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(@NonNull List<ImageItem> imageItems) throws Exception {
                        // Replacing the list each round means the upload sends only the images
                        // picked this time.
                        imageUrls.clear();
                        for (int i = 0; i < imageItems.size(); i++)
                            imageUrls.add(imageItems.get(i).getPath());
                        gvImage.notifyDataSetChanged();
                        upLoadPictureData();
                    }
                });
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Collects each cell's image URL. The cast fails on the first non-image cell, which is
     * normally the trailing add cell, and the empty catch returns what was gathered up to that
     * point.
     */
    public List<String> getImageLists() {
        List<String> images = new ArrayList<>();
        try {
            for (int i = 0; i < gvImage.getCount(); i++) {
                SelectImageBean bean;
                bean = (SelectImageBean) gvImage.getBean(i);
                images.add(bean.getImageUrl());
            }
        } catch (ClassCastException e) {

        }
        return images;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    /**
     * Same scan as getImageLists, but keeps only the ids of selected cells. It stops at the first
     * non-image cell.
     */
    public List<String> getSelectImage() {
        List<String> ids = new ArrayList<>();
        try {
            for (int i = 0; i < gvImage.getCount(); i++) {
                SelectImageBean bean;
                bean = (SelectImageBean) gvImage.getBean(i);
                if (bean.getIsSelect()) {
                    ids.add(bean.getImageId());
                }
            }
        } catch (ClassCastException e) {

        }
        return ids;
    }

    public void deleteSelectImage() {
        try {
            // Removing through the iterator keeps the traversal valid while cells are deleted. The
            // cast failing on the add cell ends the loop, which has already passed every image
            // cell before it.
            Iterator<BaseRecyclerViewBean> it = gvImage.getBeans().iterator();
            while (it.hasNext()) {
                SelectImageBean b = (SelectImageBean) it.next();
                if (b.getIsSelect()) {
                    it.remove();
                }
            }
        } catch (ClassCastException e) {

        }
    }


    /**
     * Clears the selection of every selected image cell.
     */
    public void cancleDelete() {
        try {
            for (int i = 0; i < gvImage.getCount(); i++) {
                SelectImageBean bean;
                bean = (SelectImageBean) gvImage.getBean(i);
                if (bean.getIsSelect()) {
                    bean.setSelect(false);
                }
            }
            // Refreshes the grid so the cleared selection marks disappear.
            gvImage.notifyDataSetChanged();
        } catch (ClassCastException e) {

        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads with clearing each time the screen returns to the foreground, including right
        // after onCreate's own query.
        queryPictures(true);
        // Page start and end use the same name in onResume and onPause, so the analytics page
        // tracking pairs up.
        MobclickAgent.onPageStart("ColorBrochuresActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ColorBrochuresActivity");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The spinner is closed at once. queryPictures closes it again only on a successful reply.
        colorRefresh.finishRefresh();
        queryPictures(true);
    }
}
