/*
 * Shows one chosen photo as a tile inside WriteLogActivity and opens the image preview when the
 * tile is tapped. The tile displays the bitmap it was given. The preview instead gets the separate
 * imageList, the index baseRecyclerView reports for this bean, T.PICTUREPREFIX, type 1002 and
 * isReverse false. The preview therefore starts on the tapped photo only while tile order matches
 * imageList order.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.databinding.ActivitySelectImageViewBinding;
import jz.jingshi.firstpage.fragment1.WriteLogActivity;
import jz.jingshi.global.T;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpActivity;

public class WritrLogBean extends BaseRecyclerViewBean {

    private Context mContext;
    private Bitmap bitmap;
    private ActivitySelectImageViewBinding binding;
    private WriteLogActivity activity;
    private List<String> imageList;

    public WritrLogBean(Context context, Bitmap bitmap, List<String> beanList) {
        this.mContext = context;
        this.bitmap = bitmap;
        this.imageList = beanList;
    }

    @Override
    public int getViewType() {
        return R.layout.activity_select_image_view;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if (viewDataBinding instanceof ActivitySelectImageViewBinding) {
            binding = (ActivitySelectImageViewBinding) viewDataBinding;
            // The cast requires mContext to be a WriteLogActivity; any other Context throws
            // ClassCastException on bind.
            activity = (WriteLogActivity) mContext;
            binding.image.setImageBitmap(bitmap);
            binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty list shows a toast instead of opening the preview.
                    if (imageList != null && imageList.size() > 0) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("image", imageList);
                        hashMap.put("type", 1002);
                        // The index is looked up at tap time, so it reflects the tile's current
                        // position after other tiles are added or removed.
                        hashMap.put("position", baseRecyclerView.getBeanIndex(WritrLogBean.this));
                        hashMap.put("prefix", T.PICTUREPREFIX);
                        hashMap.put("isReverse", false);
                        JumpActivity.jump((Activity) mContext,
                                "android.intent.action.JSIMAGEPREVIEWACTIVITY", hashMap);
                    } else {
                        Toast.makeText(mContext, "暂无数据", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
