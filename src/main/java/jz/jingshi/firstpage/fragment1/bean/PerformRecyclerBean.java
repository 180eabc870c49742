/*
 * Binds one performance category to an item_perform_recycler card, showing its name and the meifa
 * amount. Tapping a card whose cfdDesc is not empty builds a red tooltip with that text inside the
 * storePerRl container. The tooltip is shown through the ToolTipsManager that the caller passes
 * in, so every card built with it shares one manager. The index that baseRecyclerView reports for
 * this bean sets the tooltip's anchor view, whether it sits above or below, and whether it aligns
 * left or right.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemPerformRecyclerBinding;
import jz.jingshi.firstpage.fragment1.entity.PerformDayEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class PerformRecyclerBean extends BaseRecyclerViewBean{

    private ItemPerformRecyclerBinding binding;
    private PerformDayEntity.PerformDay dayEntity;
    private Context mContext;
    /**
     * Owned by the caller, which also supplies the layout that the tooltips are drawn in.
     */
    private ToolTipsManager mToolTipsManager;
    /**
     * Rebuilt on every qualifying tap; it holds the builder only between construction and show.
     */
    private ToolTip.Builder builder;
    private RelativeLayout storePerRl;

    public PerformRecyclerBean(Context context,PerformDayEntity.PerformDay item,ToolTipsManager tooltipsManager,RelativeLayout storePerformRl) {
        mContext=context;
        dayEntity=item;
        mToolTipsManager=tooltipsManager;
        storePerRl=storePerformRl;
    }

    @Override
    public int getViewType() {
        return R.layout.item_perform_recycler;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof ItemPerformRecyclerBinding) {
            this.binding=(ItemPerformRecyclerBinding)binding;
            this.binding.tvPerformName.setText(dayEntity.cfdTypeName);
            // Appending "" makes the argument a string, so the text overload of setText is used
            // whatever meifa's type is.
            this.binding.tvPerformMoney.setText(dayEntity.meifa+"");

            this.binding.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cards with an empty or null description do nothing when tapped.
                    if (!TextUtils.isEmpty(dayEntity.cfdDesc)) {

                        // Indices 4 and 5 anchor above tvPerformName; every other index anchors
                        // below tvPerformMoney. For example, index 2 puts the tooltip under the
                        // money.
                        if(baseRecyclerView.getBeanIndex(PerformRecyclerBean.this)==4||baseRecyclerView.getBeanIndex(PerformRecyclerBean.this)==5){
                            builder =new ToolTip.Builder(mContext, PerformRecyclerBean.this.binding.tvPerformName,storePerRl, dayEntity.cfdDesc, ToolTip.POSITION_ABOVE);
                        }else{
                              builder =new ToolTip.Builder(mContext, PerformRecyclerBean.this.binding.tvPerformMoney, storePerRl,dayEntity.cfdDesc, ToolTip.POSITION_BELOW);
                        }

                        // Even indices align left and odd ones right. So index 4 is above the name
                        // and left-aligned, index 5 is above the name and right-aligned, and index
                        // 3 is below the money and right-aligned.
                        if (baseRecyclerView.getBeanIndex(PerformRecyclerBean.this)%2 == 0) {
                            builder.setAlign(ToolTip.ALIGN_LEFT);
                        } else {
                            builder.setAlign(ToolTip.ALIGN_RIGHT);
                        }
                        // Colours come from resources on each tap, using the head_red background
                        // with white text.
                        builder.setBackgroundColor(mContext.getResources().getColor(R.color.head_red));
                        builder.setTextColor(mContext.getResources().getColor(R.color.white));
                        mToolTipsManager.show(builder.build());

                        // After showing, the manager is asked to dismiss any tooltip anchored on
                        // rtView, which is not the anchor used above.
                        mToolTipsManager.findAndDismiss(PerformRecyclerBean.this.binding.rtView);
                    }
                }
            });
        }

    }
}
