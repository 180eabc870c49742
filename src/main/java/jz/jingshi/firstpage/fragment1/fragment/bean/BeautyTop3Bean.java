/*
 * Fills one beauty-department top-three card in top3_item_beauty. It passes T.SUCCESSHEADPICTURE
 * and the entry's cfdPhoto to the image view's setRealmUrl, and shows the employee name and the
 * total performance formatted by G.formatTwoDecimal.
 */
package jz.jingshi.firstpage.fragment1.fragment.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.Top3ItemBeautyBinding;
import jz.jingshi.firstpage.fragment1.fragment.entity.Top3Entity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * 美容部top3
 */

public class BeautyTop3Bean extends BaseRecyclerViewBean {

    /**
     * Entry taken from the second table of Top3Entity.Top3, read on each bind.
     */
    private Top3Entity.Top3.Top3Table2 table2;
    private Top3ItemBeautyBinding binding;

    public BeautyTop3Bean(Top3Entity.Top3.Top3Table2 table2) {
        this.table2 = table2;
    }

    @Override
    public int getViewType() {
        return R.layout.top3_item_beauty;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
           // Only a Top3ItemBeautyBinding is filled; any other binding is left untouched.
           if(viewDataBinding instanceof Top3ItemBeautyBinding){
               binding= (Top3ItemBeautyBinding) viewDataBinding;
                binding.ivBeautyThree.setRealmUrl(T.SUCCESSHEADPICTURE,table2.cfdPhoto);
               binding.tvBeautyNameThree.setText(table2.cfdEmployeeName);
               binding.tvBeautyPerformThree.setText("总业绩："+ G.formatTwoDecimal(table2.TotalBrokage));
           }
    }
}
