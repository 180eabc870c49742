/*
 * One row of the performance breakdown. It shows a category name with its percentage, the
 * category's commission, and an icon picked by an exact match on the name.
 */
package jz.jingshi.firstpage.fragment2.bean;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemPerformanceHeadBinding;
import jz.jingshi.firstpage.fragment2.entity.EmployeePerEntity;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class ItemHeadBean extends BaseRecyclerViewBean {
    private ItemPerformanceHeadBinding binding;
   private EmployeePerEntity.EmployeePer.EmployeePerTable3 table3;

    public ItemHeadBean(EmployeePerEntity.EmployeePer.EmployeePerTable3 table3){
        this.table3=table3;
    }

    @Override
    public int getViewType() {
        return R.layout.item_performance_head;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binder) {
        if(binder instanceof ItemPerformanceHeadBinding){
            binding=(ItemPerformanceHeadBinding)binder;
            // percents is formatted by G.formatTwoDecimal and followed by "%", after the name and
            // a space.
            binding.tvProduct.setText(table3.Name+" "+G.formatTwoDecimal(table3.percents)+"%");
            binding.tvCommission.setText(G.formatTwoDecimal(table3.Brokage));
           // Each of the five listed names has its own icon. Any other name, including null,
           // leaves the icon view untouched.
           if(TextUtils.equals(table3.Name,"美容")){
               binding.ivIcon.setImageResource(R.mipmap.ran);
           }else if(TextUtils.equals(table3.Name,"美发")){
               binding.ivIcon.setImageResource(R.mipmap.tang);
           }else if (TextUtils.equals(table3.Name,"美甲")){
               binding.ivIcon.setImageResource(R.mipmap.huli);
           }else if (TextUtils.equals(table3.Name,"产品")){
               binding.ivIcon.setImageResource(R.mipmap.chanpin);
           }else if(TextUtils.equals(table3.Name,"办卡")){
               binding.ivIcon.setImageResource(R.mipmap.banka);
           }
        }
    }
}
