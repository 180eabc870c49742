/*
 * Renders one customer order as a row that lists its service items and totals, and opens that
 * order's detail screen when tapped. Each ItemService.Service becomes an ItemEntity holding its
 * name, and its price and commission formatted by G.formatTwoDecimal. The entities go into a
 * RealPayEntity with the order's total and commission, which is handed to the realPayProject view
 * in one setData call. On a tap, only cfdOpeid is passed through JumpActivity to the activity for
 * the order-detail action, and a statistics event is recorded.
 */
package jz.jingshi.firstpage.fragment2.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemMonthPayProjectBinding;
import jz.jingshi.entity.ItemEntity;
import jz.jingshi.entity.RealPayEntity;
import jz.jingshi.firstpage.entity.ItemService;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.statistics.Statistics;
import jz.jingshi.util.JumpActivity;

public class DayOrderBean extends BaseRecyclerViewBean{
    private ItemMonthPayProjectBinding binding;
    private ItemService itemService;
    private Context mContext;

    public DayOrderBean(Context context, ItemService itemService){
        this.mContext=context;
        this.itemService=itemService;
    }

    @Override
    public int getViewType() {
        return R.layout.item_month_pay_project;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binder) {
        if(binder instanceof ItemMonthPayProjectBinding){
            binding= (ItemMonthPayProjectBinding) binder;
            // A null or empty member name shows the placeholder "暂无" so the name field is never
            // blank.
            if(TextUtils.isEmpty(itemService.cfdMemberName)){
                binding.tvName.setText("暂无");
            }else{
                binding.tvName.setText(itemService.cfdMemberName);
            }
            // A fresh list and RealPayEntity are built on every bind, so a reused view never mixes
            // items from another order.
            List<ItemEntity> itemEntities=new ArrayList<ItemEntity>();
            RealPayEntity realPayEntity=new RealPayEntity();
            for(int j=0;j<itemService.ItemList.size();j++){
                ItemEntity itemEntity=new ItemEntity();
                ItemService.Service service=itemService.ItemList.get(j);
                itemEntity.setPorject(service.cfdItemName);
                itemEntity.setPrice(G.formatTwoDecimal(service.ffdNowPrice));
                itemEntity.setItemBrokage(G.formatTwoDecimal(service.ffdBrokage));
                itemEntities.add(itemEntity);
            }
            // The total and commission come from the order's own fields and are not summed from
            // the items above.
            realPayEntity.setTotalMoney(G.formatTwoDecimal(itemService.price));
            realPayEntity.setCommission(G.formatTwoDecimal(itemService.ffdBrokage));
            realPayEntity.setItemEntities(itemEntities);
            binding.realPayProject.setData(realPayEntity);
            binding.llPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String,Object> map=new HashMap<String, Object>();
                    map.put("cfdOpeid",itemService.cfdOpeid);
                    JumpActivity.jump((Activity) mContext,"android.intent.action.JSORDERDETAILACTIVITY",map);
                    Statistics.statistics("33");
                }
            });
        }
    }
}
