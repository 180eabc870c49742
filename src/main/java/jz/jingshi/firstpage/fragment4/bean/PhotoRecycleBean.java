/*
 * A recycler item for one album, bound to an ItemPhotoRecyclerBinding. It shows the album's name
 * and thumbnail. Tapping the thumbnail opens ColorBrochuresActivity for that album id, and tapping
 * the name opens a rename dialog. A non-empty name goes to updateAblumName, which posts it with an
 * EncryptId built through G.setMd5Data. On a success Result, the bound label takes the new name.
 */
package jz.jingshi.firstpage.fragment4.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemPhotoRecyclerBinding;
import jz.jingshi.firstpage.dialog.JSEditPhotoNameAlert;
import jz.jingshi.firstpage.fragment4.ColorBrochuresActivity;
import jz.jingshi.firstpage.fragment4.entity.PhotoRecyclerEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpAction;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * 相册
 */

public class PhotoRecycleBean extends BaseRecyclerViewBean implements JumpAction {
    /**
     * Must be an Activity, because the thumbnail click casts it in order to start an activity for
     * a result.
     */
    private Context mContext;
    /**
     * The album this item shows; its id keys both the open request and the rename request.
     */
    private PhotoRecyclerEntity.PhotoRecycler photoRecycler;
    private ItemPhotoRecyclerBinding binding;

    public PhotoRecycleBean(Context context, PhotoRecyclerEntity.PhotoRecycler photoRecycler) {
        super();
        this.mContext = context;
        this.photoRecycler = photoRecycler;
    }

    @Override
    public int getViewType() {
        return R.layout.item_photo_recycler;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        // Bindings of any other type are ignored.
        if (binding instanceof ItemPhotoRecyclerBinding){
            this.binding = (ItemPhotoRecyclerBinding) binding;
            this.binding.tvPhotoName.setText(photoRecycler.cfdImageName);
            // The name text comes from cfdImageName, while the image path comes from cfdImagName
            // joined to T.PICTUREPREFIX.
            this.binding.ivHead.setRealmUrl(T.PICTUREPREFIX, photoRecycler.cfdImagName);
            this.binding.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The album opens for a result with request code 103, the same code used by
                    // PhotoRecycleFootBean after it creates an album.
                    Intent intent = new Intent(mContext, ColorBrochuresActivity.class);
                    intent.putExtra("ifdImageId", photoRecycler.ifdImageId);
                    ((Activity) mContext).startActivityForResult(intent, 103);
                }
            });
            this.binding.tvPhotoName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new JSEditPhotoNameAlert(mContext, new JSEditPhotoNameAlert.OnYesButtonLisenter() {
                        @Override
                        public void yes(String value) {
                            // An empty value closes the dialog without sending any request.
                            if (!TextUtils.isEmpty(value)) {
                                updateAblumName(value);
                            }
                        }
                    }, null).show();
                }
            });
        }
    }

    /**
     * 更新相册名称
     */
    public void updateAblumName(final String value) {
        // Form for the rename request: the new name, an empty path, and this album's id.
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("cfdImageName", value);
        mapData.put("cfdImagPath", "");
        mapData.put("ifdImageId", photoRecycler.ifdImageId);
        // The EncryptId input is the name followed by the id. For example, "Spring" and 12 give
        // "Spring12", which then passes through G.setMd5Data.
        StringBuffer stringBuffer = new StringBuffer(value);
        stringBuffer.append("").append(photoRecycler.ifdImageId);
        mapData.put("EncryptId", G.setMd5Data(stringBuffer.toString()));

        GetNetData.Post(U.UPDATEALBUMNAEM, mapData, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // Replies that are not JSON objects are ignored.
                if (parse.typeIsJsonObject()) {
                    JSONObject jo = parse.getJsonObject();
                    PhotoRecyclerEntity recyclerEntity = JZLoader.load(jo, PhotoRecyclerEntity.class);
                    // Result is compared as text against the success and fail constants; any other
                    // value shows nothing.
                    if (TextUtils.equals(recyclerEntity.Result, T.SUCCESS + "")) {
                        Toast.makeText(mContext, recyclerEntity.Msg, Toast.LENGTH_SHORT).show();
                        // Writes into the view from the most recent bind of this item.
                        binding.tvPhotoName.setText(value);
                    } else if (TextUtils.equals(recyclerEntity.Result, T.FAIL + "")) {
                        Toast.makeText(mContext, recyclerEntity.Msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new GetNetData.Failure() {
            // Network failures are dropped with no message, and the label keeps its old text.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }
}
