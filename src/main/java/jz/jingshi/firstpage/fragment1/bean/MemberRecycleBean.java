/*
 * Binds one card entry from InforDetailsEntity to an item_member_recycle row, showing the card
 * class name and its balance.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemMemberRecycleBinding;
import jz.jingshi.firstpage.fragment1.entity.InforDetailsEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class MemberRecycleBean extends BaseRecyclerViewBean {

    private InforDetailsEntity.CardListEntity cardListEntity;
    private ItemMemberRecycleBinding binding;

    public MemberRecycleBean(InforDetailsEntity.CardListEntity item) {
        this.cardListEntity = item;
    }

    @Override
    public int getViewType() {
        // Uses the same layout, and therefore the same view type and ItemMemberRecycleBinding, as
        // CourseRecycleBean.
        return R.layout.item_member_recycle;
    }


    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof ItemMemberRecycleBinding) {
            this.binding = (ItemMemberRecycleBinding) binding;
            this.binding.memberClassName.setText(cardListEntity.cfdCClassname);
            // The balance is appended as is, so a ffdBalance of 12.5 reads 余额：12.5元. No fixed
            // decimal formatting is applied, unlike the header's formatTwoDecimal.
            this.binding.memberBalance.setText("余额：" + cardListEntity.ffdBalance + "元");

        }
    }


}
