/*
 * A single-text row that shows the employee name from an ItemHairName entry. Only cfdEmployeeName
 * is read, and it is read again on each bind of the item_hair_list layout.
 */
package jz.jingshi.firstpage.fragment2.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemHairListBinding;
import jz.jingshi.firstpage.fragment2.entity.ItemHairNameEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class HairListBean extends BaseRecyclerViewBean {
    private ItemHairListBinding binding;
    private ItemHairNameEntity.ItemHairName itemHairName;

    public HairListBean(ItemHairNameEntity.ItemHairName itemHairName){
        this.itemHairName=itemHairName;
    }

    @Override
    public int getViewType() {
        return R.layout.item_hair_list;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binder) {
        if(binder instanceof ItemHairListBinding){
            binding= (ItemHairListBinding) binder;
            binding.tvItemHair.setText(itemHairName.cfdEmployeeName);
        }
    }
}
