/*
 * A recycler item showing an add-photo button. When bound to an ActivitySelectImageAddViewBinding,
 * it forwards taps on addimage to the listener set through setOnAddImageClickLisenter, and does
 * nothing if none is set.
 */
package jz.jingshi.firstpage.fragment4.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.ActivitySelectImageAddViewBinding;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * 添加照片按钮
 */

public class SelectButtonBean extends BaseRecyclerViewBean {
    private Context mContext;
    private OnAddImageClickLisenter onAddImageClickLisenter;
    private ActivitySelectImageAddViewBinding binding;
    /**
     * Callback fired when the add button is tapped.
     */
    public interface OnAddImageClickLisenter {
        void addImageClick();
    }
    public SelectButtonBean(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getViewType() {
        return R.layout.activity_select_image_add_view;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        // Bindings of any other type are ignored.
        if (binding instanceof ActivitySelectImageAddViewBinding){
            this.binding = (ActivitySelectImageAddViewBinding) binding;
            this.binding.addimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so it may be set before or after binding.
                    if (onAddImageClickLisenter!=null)
                        onAddImageClickLisenter.addImageClick();
                }
            });
        }
    }

    /**
     * 添加照片按钮点击事件
     */
    public void setOnAddImageClickLisenter(OnAddImageClickLisenter onAddImageClickLisenter) {
        this.onAddImageClickLisenter = onAddImageClickLisenter;
    }
}
