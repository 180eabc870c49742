/*
 * Binds one branch entry from fragment2's ItemHairNameEntity to an item_hair_list row, showing
 * cfdFendianName in tvItemHair.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemHairListBinding;
import jz.jingshi.firstpage.fragment2.entity.ItemHairNameEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class MoreStoreBean extends BaseRecyclerViewBean {

    private ItemHairListBinding binding;
    private ItemHairNameEntity.ItemHairName itemHairName;

    public MoreStoreBean(ItemHairNameEntity.ItemHairName item) {
        this.itemHairName=item;
    }

    @Override
    public int getViewType() {
        // The layout ID serves as the view type. Only an ItemHairListBinding passes the check
        // below; any other binding is ignored.
        return R.layout.item_hair_list;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof ItemHairListBinding){
            this.binding= (ItemHairListBinding) binding;
            this.binding.tvItemHair.setText(itemHairName.cfdFendianName);

        }
    }
}
