package jz.jingshi.firstpage.fragment2.bean;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemPerformanceHeadBinding;
import jz.jingshi.firstpage.fragment2.entity.EmployeePerEntity;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * One row of the composition list in the performance header: category, share and brokage.
 */
public class ItemHeadBean extends BaseRecyclerViewBean {
    private ItemPerformanceHeadBinding binding;
   private EmployeePerEntity.EmployeePer.EmployeePerTable3 entieyThree;

    public ItemHeadBean(EmployeePerEntity.EmployeePer.EmployeePerTable3 entieyThree){
        this.entieyThree=entieyThree;
    }

    @Override
    public int getViewType() {
        return R.layout.item_performance_head;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binder) {
        if(binder instanceof ItemPerformanceHeadBinding){
            binding=(ItemPerformanceHeadBinding)binder;
            // The label is the name, a space, the formatted percents and a "%" sign.
            binding.tvProduct.setText(entieyThree.Name+" "+G.formatTwoDecimal(entieyThree.percents)+"%");
            binding.tvCommission.setText(G.formatTwoDecimal(entieyThree.Brokage));
           // The icon is chosen by exact category name. Any other name leaves whatever image the
           // view already holds.
           if(TextUtils.equals(entieyThree.Name,"美容")){
               binding.ivIcon.setImageResource(R.mipmap.ran);
           }else if(TextUtils.equals(entieyThree.Name,"美发")){
               binding.ivIcon.setImageResource(R.mipmap.tang);
           }else if (TextUtils.equals(entieyThree.Name,"美甲")){
               binding.ivIcon.setImageResource(R.mipmap.huli);
           }else if (TextUtils.equals(entieyThree.Name,"产品")){
               binding.ivIcon.setImageResource(R.mipmap.chanpin);
           }else if(TextUtils.equals(entieyThree.Name,"办卡")){
               binding.ivIcon.setImageResource(R.mipmap.banka);
           }
        }
    }
}
