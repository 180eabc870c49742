/*
 * Recycler row holding an add-label button. Binding the image_add_lable layout attaches a click
 * handler that calls the OnaddlableLisenter given to setOnaddlableLisenter, and taps are ignored
 * while none is set. The dialog, context and label fields take no part in that path.
 */
package jz.jingshi.firstpage.bean;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.ImageAddLableBinding;
import jz.jingshi.entity.LableEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class ImageAddLableBean extends BaseRecyclerViewBean {

    private ImageAddLableBinding binding;
    private Dialog AddLableDialog;
    private Context mContext;
    private OnaddlableLisenter onaddlableLisenter;
    private LableEntity lableEntity;

    public ImageAddLableBean(Context context) {
        mContext = context;
    }

    @Override
    public int getViewType() {
        return R.layout.image_add_lable;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if(viewDataBinding instanceof ImageAddLableBinding){
            binding = (ImageAddLableBinding)viewDataBinding;
            binding.addLable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // The listener is read at click time, so it can be set before or after the row
                   // is bound.
                   if(onaddlableLisenter != null){
                       onaddlableLisenter.addlable();
                   }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null makes later taps do nothing.
     */
    public void setOnaddlableLisenter(OnaddlableLisenter onaddlableLisenter) {
        this.onaddlableLisenter = onaddlableLisenter;
    }

    public interface OnaddlableLisenter{
        void addlable();
    }
}
