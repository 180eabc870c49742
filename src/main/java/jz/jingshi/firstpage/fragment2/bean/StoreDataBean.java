/*
 * A single-text list row that shows the store name given at construction, in the tvItemPop view of
 * the item_pop layout.
 */
package jz.jingshi.firstpage.fragment2.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemPopBinding;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class StoreDataBean extends BaseRecyclerViewBean{
    private ItemPopBinding binding;
    private String storeName;

    public StoreDataBean(String storeName){
        this.storeName=storeName;
    }

    @Override
    public int getViewType() {
        return R.layout.item_pop;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binder) {
        if(binder instanceof ItemPopBinding){
            binding=(ItemPopBinding)binder;
            binding.tvItemPop.setText(storeName);
        }
    }
}
