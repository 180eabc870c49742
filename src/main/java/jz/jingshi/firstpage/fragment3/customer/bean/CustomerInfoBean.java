/*
 * Fills one item_customer_info row from a Table2 entry of a customer record with the item name,
 * branch name, time and price, and opens a consumption record screen when the row is tapped. The
 * entity is stored at construction. Every bind rewrites all four texts and replaces the click
 * listener on the row layout, so a recycled view never keeps an earlier row's data.
 */
package jz.jingshi.firstpage.fragment3.customer.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemCustomerInfoBinding;
import jz.jingshi.firstpage.fragment3.customer.entity.CustomerInfoEntity;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.Util;

public class CustomerInfoBean extends BaseRecyclerViewBean{
    private Context mContext;
    private ItemCustomerInfoBinding binding;
    private CustomerInfoEntity.CustomerInfo.CustomerInfoTable2 entity;
    public CustomerInfoBean(Context context,CustomerInfoEntity.CustomerInfo.CustomerInfoTable2 entity){
        mContext = context;
        this.entity = entity;
    }

    @Override
    public int getViewType() {
        return R.layout.item_customer_info;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if(viewDataBinding instanceof ItemCustomerInfoBinding){
            binding = (ItemCustomerInfoBinding) viewDataBinding;
            // An empty or null ItemName shows a fixed placeholder text instead of a blank cell.
            if(TextUtils.isEmpty(entity.ItemName)){
                binding.serviceItems.setText("无");
            }else{
                binding.serviceItems.setText(entity.ItemName);
            }
            binding.serviceStore.setText(entity.cfdFendianName);
            binding.serviceTime.setText(Util.repalceValue(entity.dfdDateTime));
            // Price is a double, so it goes through G.formatTwoDecimal before the currency sign is
            // put in front.
            binding.monetary.setText("￥"+G.formatTwoDecimal(entity.Price));
            binding.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String,Object> data = new HashMap<String, Object>();
                    data.put("cfdOpeid",entity.cfdOpeid);
                    // The cast requires the Context given to the constructor to be an Activity;
                    // any other Context throws ClassCastException on tap. The map passes only this
                    // row's cfdOpeid to the activity named by the action string.
                    JumpActivity.jump((Activity) mContext,"android.intent.action.JSRECORDSCONSUMEACTIVITY",data);
                }
            });
        }
    }
}
