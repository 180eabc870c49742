/*
 * Header row for a day's order list. It shows the order count as "共N单", the date exactly as passed
 * in, and the commission formatted by G.formatTwoDecimal. The values are fixed at construction and
 * written again each time the row is bound.
 */
package jz.jingshi.firstpage.fragment2.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemHeadDayOrderBinding;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class DayOrderHeadBean extends BaseRecyclerViewBean {
    private ItemHeadDayOrderBinding binding;
    private String numOrder;
    private String date;
    private double brokage;

    public DayOrderHeadBean(String numOrder, String date, double brokage) {
        this.numOrder = numOrder;
        this.date = date;
        this.brokage = brokage;
    }

    @Override
    public int getViewType() {
        return R.layout.item_head_day_order;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binder) {
        if (binder instanceof ItemHeadDayOrderBinding) {
            binding = (ItemHeadDayOrderBinding) binder;
            // numOrder is a string inserted as is, so "3" shows "共3单".
            binding.numOrder.setText("共" + numOrder + "单");
            binding.date1.setText(date);
            binding.text2.setText(G.formatTwoDecimal(brokage));
        }
    }
}
