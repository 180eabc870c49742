/*
 * Shows one shop-owner statistic row: the type name in tvName and its count in tvNum, both taken
 * unchanged from a ShopownerEntity.Shopowner.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemTrophyBinding;
import jz.jingshi.firstpage.fragment1.entity.ShopownerEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class TrophyBean extends BaseRecyclerViewBean {

    private ShopownerEntity.Shopowner shopowner;
    private ItemTrophyBinding binding;

    public TrophyBean(ShopownerEntity.Shopowner shopowner) {
        this.shopowner = shopowner;
    }

    @Override
    public int getViewType() {
        return R.layout.item_trophy;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // Any other binding type is ignored, and the row is left as it was.
        if (viewDataBinding instanceof ItemTrophyBinding) {
            binding = (ItemTrophyBinding) viewDataBinding;
            binding.tvName.setText(shopowner.cfdTypeName);
            binding.tvNum.setText(shopowner.number);
        }
    }
}
