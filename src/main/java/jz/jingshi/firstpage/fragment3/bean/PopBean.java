/*
 * Shows one PopEntity.Pop as a recycler row: getViewType names the item_pop layout, and
 * onViewDataBinding fills that row's text view with the pop's cfdRemark_Name.
 */
package jz.jingshi.firstpage.fragment3.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemPopBinding;
import jz.jingshi.firstpage.fragment3.eneity.PopEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * 弹窗适配器
 */

public class PopBean extends BaseRecyclerViewBean{

    private Context mContext;
    private PopEntity.Pop pop;

    private ItemPopBinding binding;

    public PopBean(Context context , PopEntity.Pop pop){

        this.mContext = context;
        this.pop = pop;

    }


    @Override
    public int getViewType() {
        return R.layout.item_pop;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        // A binding of any other type is ignored, so the row keeps its layout text.
        if(binding instanceof ItemPopBinding){
            this.binding = (ItemPopBinding)binding;

            this.binding.tvItemPop.setText(pop.cfdRemark_Name);

        }
    }
}
