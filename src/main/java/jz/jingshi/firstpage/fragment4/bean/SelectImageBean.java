/*
 * A recycler item for one photo in an album, built either from a local Bitmap or from a server
 * ShowPicture entry. It must be bound inside ColorBrochuresActivity, because binding casts the
 * context to that class. The isSelect flag drives the border: red when selected, white otherwise.
 * In the activity's delete mode a tap toggles the flag and refreshes the list; otherwise it opens
 * a preview of the activity's image list at this item's index. setSelect lets the activity set the
 * flag and repaint from outside.
 */
package jz.jingshi.firstpage.fragment4.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.databinding.ActivitySelectImageViewBinding;
import jz.jingshi.firstpage.fragment4.ColorBrochuresActivity;
import jz.jingshi.firstpage.fragment4.entity.ShowPictureEntity;
import jz.jingshi.global.T;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpActivity;

/**
 * 相片item
 */

public class SelectImageBean extends BaseRecyclerViewBean {
    private Context mContext;
    /**
     * The selection state for deletion. It lives in the bean rather than the view, so every bind
     * repaints the border from it.
     */
    private boolean isSelect = false;
    private ColorBrochuresActivity activity;
    //是否是网络图片
    private boolean isNetImage;
    private ActivitySelectImageViewBinding binding;
    /**
     * Set only by the Bitmap constructor; null for items built from a server entry.
     */
    private Bitmap bitmap;
    /**
     * Set only by the entry constructor. getImageId and getImageUrl read it, so on a Bitmap-built
     * item they throw NullPointerException.
     */
    private ShowPictureEntity.ShowPicture image;
    public SelectImageBean(Context context, Bitmap bitmap, boolean isNetImage) {
        super();
        this.mContext = context;
        this.bitmap = bitmap;
        this.isNetImage = isNetImage;
    }

    public SelectImageBean(Context context, ShowPictureEntity.ShowPicture image, boolean isNetImage) {
        super();
        this.mContext = context;
        this.image = image;
        this.isNetImage = isNetImage;
    }

    @Override
    public int getViewType() {
        return R.layout.activity_select_image_view;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof ActivitySelectImageViewBinding){
            this.binding = (ActivitySelectImageViewBinding) binding;
            // Throws ClassCastException if the context is not a ColorBrochuresActivity.
            activity = (ColorBrochuresActivity) mContext;
            // The bitmap is applied first (null for entry-built items). The network load from the
            // entry then runs only when an entry exists.
            this.binding.image.setImageBitmap(bitmap);
            if (image != null) {
                this.binding.image.setRealmUrl(T.PICTUREPREFIX, image.cfdImagName);
            }
            // The border is repainted from isSelect on every bind, so a recycled view shows this
            // item's own state.
            if (!isSelect) {
                this.binding.image.setBorderColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                this.binding.image.setBorderColor(ContextCompat.getColor(mContext, R.color.red));
            }
            this.binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete mode is asked from the activity at tap time, not cached at bind.
                    if (activity.getIsDelete()){
                        if (isSelect){
                            isSelect = false;
                            SelectImageBean.this.binding.image.setBorderColor(ContextCompat.getColor(mContext, R.color.white));
                        }else {
                            isSelect = true;
                            SelectImageBean.this.binding.image.setBorderColor(ContextCompat.getColor(mContext, R.color.red));
                        }
                        // baseRecyclerView comes from BaseRecyclerViewBean, and the whole list is
                        // refreshed after the toggle.
                        baseRecyclerView.notifyDataSetChanged();
                    }else {
                        /**
                         * 查看图片
                         */
                        List<String> imageLists = activity.getImageLists();
                        // A null or empty list shows a toast meaning "no data" instead of opening
                        // the preview.
                        if (imageLists != null && imageLists.size() > 0) {
                            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                            paramsMap.put("image", imageLists);
                            // The start position is this bean's index among the recycler's beans.
                            paramsMap.put("position", baseRecyclerView.getBeanIndex(SelectImageBean.this));
                            paramsMap.put("prefix", T.PICTUREPREFIX);
                            paramsMap.put("isReverse", false);
                            JumpActivity.jump((Activity) mContext, "android.intent.action.JSIMAGEPREVIEWACTIVITY", paramsMap);
                        } else {
                            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }

    public boolean getIsSelect(){
        return this.isSelect;
    }

    public String getImageId(){
        return this.image.ifdImagListId;
    }

    public String getImageUrl(){
        return this.image.cfdImagName;
    }

    /**
     * Needs a prior bind, because binding is used without a null check.
     */
    public void setSelect(boolean isSelect){
        // Logs each call at error level under the tag "bollean".
        Log.e("bollean",isSelect +"");
        this.isSelect = isSelect;
        if (!isSelect) {
            binding.image.setBorderColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            binding.image.setBorderColor(ContextCompat.getColor(mContext, R.color.red));
        }
    }
}
