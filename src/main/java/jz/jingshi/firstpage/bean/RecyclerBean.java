/*
 * Home-page service record row built from one ItemService. Binding shows the member name, the
 * service time and a RealPayEntity built from each service item's name, price and commission plus
 * the record's total price and commission, which it hands to the realPay view. Two taps open other
 * screens through JumpActivity, the communication-record button and the row body, and both pass
 * the ItemService with TAG "FIRST".
 */
package jz.jingshi.firstpage.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemFirstpageRecyclerBinding;
import jz.jingshi.entity.ItemEntity;
import jz.jingshi.entity.RealPayEntity;
import jz.jingshi.firstpage.entity.ItemService;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpActivity;

public class RecyclerBean extends BaseRecyclerViewBean {

    private ItemFirstpageRecyclerBinding binding;
    private Context mContext;
    private ItemService itemService;

    public RecyclerBean(Context context, ItemService itemService) {
        mContext = context;
        this.itemService = itemService;
    }

    @Override
    public int getViewType() {
        return R.layout.item_firstpage_recycler;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if(viewDataBinding instanceof ItemFirstpageRecyclerBinding){
            binding = (ItemFirstpageRecyclerBinding)viewDataBinding;
            // A record with no member ID hides the communication-record button, but its label and
            // click handler are still set below.
            if(TextUtils.isEmpty(itemService.cfdMemberId)){
                binding.btnCommunRecords.setVisibility(View.GONE);
            }else{
                binding.btnCommunRecords.setVisibility(View.VISIBLE);
            }
            // An empty or null member name shows 暂无 in its place.
            if(TextUtils.isEmpty(itemService.cfdMemberName)){
                binding.tvName.setText("暂无");
            }else{
                binding.tvName.setText(itemService.cfdMemberName);
            }
            binding.serviceTime.setText("服务时间: " + itemService.dfdDateTime);
            List<ItemEntity> list = new ArrayList<>();
            RealPayEntity r = new RealPayEntity();
            // Each ItemList entry becomes one ItemEntity in the same order, with price and
            // commission formatted by G.formatTwoDecimal. An empty ItemList gives an empty list,
            // while the totals below are still set.
            for(int i = 0; i < itemService.ItemList.size(); i++){
                ItemEntity entity = new ItemEntity();
                entity.setPorject(itemService.ItemList.get(i).cfdItemName);
                entity.setPrice(G.formatTwoDecimal(itemService.ItemList.get(i).ffdNowPrice));
                entity.setItemBrokage(G.formatTwoDecimal(itemService.ItemList.get(i).ffdBrokage));
                list.add(entity);
            }

            r.setTotalMoney(G.formatTwoDecimal(itemService.price));
            r.setCommission(G.formatTwoDecimal(itemService.ffdBrokage));
            r.setItemEntities(list);
            binding.realPay.setData(r);
            // A record that already has a communication ID gets the 修改沟通记录 label and one without
            // gets 填写沟通记录; the screen opened is the same either way.
            if(!TextUtils.isEmpty(itemService.ifdCommunicationID)){
                binding.btnCommunRecords.setText("修改沟通记录");
            }else{
                binding.btnCommunRecords.setText("填写沟通记录");
            }
            binding.btnCommunRecords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ItemService",itemService);
                    map.put("TAG","FIRST");
                    // mContext is cast to Activity here, so a row created with a non-Activity
                    // context throws ClassCastException on tap.
                    JumpActivity.jump((Activity) mContext,"android.intent.action.JSCOMMUNICERECORDACTIVITY",map);
                }
            });
            // Tapping the row body opens the order detail screen with the same two map entries
            // that the button passes.
            binding.linearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ItemService",itemService);
                    map.put("TAG","FIRST");
                    JumpActivity.jump((Activity) mContext,"android.intent.action.JSORDERINFOACTIVITY",map);
                }
            });
        }
    }
}
