/*
 * Shows one LableEntity as a customer type row by writing its getLableName text into lableTitle of
 * the item_customer_type layout.
 */
package jz.jingshi.firstpage.fragment3.customer.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemCustomerTypeBinding;
import jz.jingshi.entity.LableEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class CustomerLableBean extends BaseRecyclerViewBean{
    private ItemCustomerTypeBinding binding;
    private LableEntity lableEntity;
    private Context mContext;
    public CustomerLableBean(Context context,LableEntity lableEntity){
        this.mContext = context;
        this.lableEntity = lableEntity;
    }

    @Override
    public int getViewType() {
        return R.layout.item_customer_type;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // Only this layout's own generated binding type is written, and the label is set again on
        // every bind, so a recycled view shows this bean's label.
        if(viewDataBinding instanceof ItemCustomerTypeBinding){
            binding = (ItemCustomerTypeBinding) viewDataBinding;
            binding.lableTitle.setText(lableEntity.getLableName());
        }
    }
}
