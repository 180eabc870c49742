/*
 * Label chip row built from one LableEntity. Binding shows the label's name and a delete button
 * that is visible only when isShowDelete() is true. Tapping delete reports this bean's index in
 * the owning list to the OnRemoveLisenter, which is left to remove the row itself.
 */
package jz.jingshi.firstpage.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemCustomerTypeBinding;
import jz.jingshi.entity.LableEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class LableBean extends BaseRecyclerViewBean {

    private ItemCustomerTypeBinding binding;
    private Context mContext;
    private LableEntity lableEntity;
    private OnRemoveLisenter onRemoveLisenter;

    public LableBean(Context context, LableEntity entity) {
        mContext = context;
        lableEntity = entity;
    }

    @Override
    public int getViewType() {
        return R.layout.item_customer_type;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if(viewDataBinding instanceof ItemCustomerTypeBinding){
            binding = (ItemCustomerTypeBinding)viewDataBinding;
            binding.lableTitle.setText(lableEntity.getLableName());
            binding.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onRemoveLisenter !=null){
                        // The index is looked up when the tap happens, not when the row is bound.
                        onRemoveLisenter.remove(baseRecyclerView.getBeanIndex(LableBean.this));
                    }

                }
            });
            // Both branches set visibility, so a row bound again never keeps the delete state of
            // an earlier entity.
            if(lableEntity.isShowDelete()){
                binding.delete.setVisibility(View.VISIBLE);
            }else{
                binding.delete.setVisibility(View.GONE);
            }
        }
    }

    public void setOnRemoveLisenter(OnRemoveLisenter l){
        onRemoveLisenter = l;
    }

    /**
     * Reads the text back from the view, so it returns an empty string before the row is bound.
     */
    public String getText(){
        return binding !=null? binding.lableTitle.getText().toString() : "";
    }

    public interface OnRemoveLisenter{
        void remove(int position);
    }
}
