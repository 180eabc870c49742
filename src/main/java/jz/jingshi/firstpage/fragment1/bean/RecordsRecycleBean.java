/*
 * Displays one visit record as a list row: the visit time, the staff member who served, the total
 * spent, and a nested vertical list with one row per item in the record's ItemList. All views are
 * filled from the entity passed to the constructor each time the row is bound.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemRecordsrRecycleBinding;
import jz.jingshi.firstpage.fragment1.entity.RecordDetailsEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class RecordsRecycleBean  extends  BaseRecyclerViewBean {
    private Context context ;
    private ItemRecordsrRecycleBinding binding;
    private RecordDetailsEntity recordDetailsEntity;

    public RecordsRecycleBean(Context context, RecordDetailsEntity recordDetailsEntity){
        this.context=context;
         this. recordDetailsEntity=recordDetailsEntity;
    }

    @Override
    public int getViewType() {
        return R.layout.item_recordsr_recycle;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if (viewDataBinding instanceof   ItemRecordsrRecycleBinding) {
            binding=(ItemRecordsrRecycleBinding)viewDataBinding;
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.  projectBaseRecycle.setLayoutManager(linearLayoutManager);
            binding. projectBaseRecycle.setNestedScrollingEnabled(false);
            // A bound view can be reused for another record, so old project rows are removed
            // before this record's rows are added.
            binding. projectBaseRecycle.clearBeans();
            // ItemList must be non-null; an empty list simply leaves the nested list empty.
            for(int i = 0;i<recordDetailsEntity.ItemList.size();i++){
                binding. projectBaseRecycle.addBean(new  ItemRecordProjectBean(  recordDetailsEntity.ItemList.get(i)));
            }
            binding. projectBaseRecycle.notifyDataSetChanged();

            // The stored date-time separates date and time with "T", which is shown as a space;
            // dfdDateTime must be non-null.
            binding.tvTime.setText( recordDetailsEntity.dfdDateTime.replace("T"," "));

            if(TextUtils.isEmpty(recordDetailsEntity.cfdEmployeeName)){
                binding.tvService.setText("服务人员：暂无");
            }else{
                binding.tvService.setText("服务人员："+ recordDetailsEntity.cfdEmployeeName);
            }
            // totalprice is shown as it is, with 元 appended; for example, 120 gives 消费金额：120元.
            binding.tvMoney.setText("消费金额："+recordDetailsEntity.totalprice+"元");

        }

    }
}
