/*
 * Fills one hair-department top-three card in top3_item_hair. The photo view gets
 * T.SUCCESSHEADPICTURE and cfdPhoto through setRealmUrl, and the name and the total performance
 * formatted by G.formatTwoDecimal fill the two text views.
 */
package jz.jingshi.firstpage.fragment1.fragment.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.Top3ItemHairBinding;
import jz.jingshi.firstpage.fragment1.fragment.entity.Top3Entity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * 美发部top3
 */

public class HairTop3Bean extends BaseRecyclerViewBean {

    /**
     * Entry taken from the first table of Top3Entity.Top3, read on each bind.
     */
    private Top3Entity.Top3.Top3Table1 table1;
    private Top3ItemHairBinding binding;

    public HairTop3Bean(Top3Entity.Top3.Top3Table1 table1) {
        this.table1 = table1;
    }

    @Override
    public int getViewType() {
        return R.layout.top3_item_hair;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
           // Only a Top3ItemHairBinding is filled; any other binding is left untouched.
           if(viewDataBinding instanceof Top3ItemHairBinding){
               binding= (Top3ItemHairBinding) viewDataBinding;
                binding.ivHairThree.setRealmUrl(T.SUCCESSHEADPICTURE,table1.cfdPhoto);
               binding.tvHairNameThree.setText(table1.cfdEmployeeName);
               binding.tvHairPerformThree.setText("总业绩："+ G.formatTwoDecimal(table1.TotalBrokage));
           }
    }
}
