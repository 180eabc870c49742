/*
 * Binds one Table3 row of a customer record into an item_ablums_custom_info row by loading its
 * cfdPhoto into the image view through setRealmUrl with T.MEMBERPICTURE. HeadCustomerInfoBean
 * creates one of these beans for each Table3 entry in its horizontal ablums recycler.
 */
package jz.jingshi.firstpage.fragment3.customer.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemAblumsCustomInfoBinding;
import jz.jingshi.firstpage.fragment3.customer.entity.CustomerInfoEntity;
import jz.jingshi.global.T;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class CustomerInfoAblumsBean extends BaseRecyclerViewBean{
    private Context mContext;
    private ItemAblumsCustomInfoBinding binding;
    private CustomerInfoEntity.CustomerInfo.CustomerInfoTable3 table3;
    public CustomerInfoAblumsBean(Context context,CustomerInfoEntity.CustomerInfo.CustomerInfoTable3 table3){
        mContext = context;
        this.table3 = table3;
    }
    @Override
    public int getViewType() {
        return R.layout.item_ablums_custom_info;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // The cast and the image load run only when the adapter passes this layout's generated
        // binding type; any other binding is ignored and nothing is loaded.
        if(viewDataBinding instanceof ItemAblumsCustomInfoBinding) {
            binding = (ItemAblumsCustomInfoBinding) viewDataBinding;
            binding.image.setRealmUrl(T.MEMBERPICTURE,table3.cfdPhoto);
        }
    }
}
