package jz.jingshi.firstpage.fragment1.fragment.bean;

import android.databinding.ViewDataBinding;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemAyslysisOneBinding;
import jz.jingshi.firstpage.fragment1.fragment.entity.AyalysisEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * One row of the customer-count ranking. The layout item_ayslysis_one is shared with
 * AyslysisTotalBean, so both check for the same binding type.
 */
public class AyslysisOneBean extends BaseRecyclerViewBean {
    private AyalysisEntity.Ayalysis.AyalysisOne ayalysisOne;

    private ItemAyslysisOneBinding binding;

    public AyslysisOneBean(AyalysisEntity.Ayalysis.AyalysisOne ayalysisOne) {
        this.ayalysisOne = ayalysisOne;
    }

    @Override
    public int getViewType() {
        return R.layout.item_ayslysis_one;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // For a binding of any other layout, nothing is bound.
        if (viewDataBinding instanceof ItemAyslysisOneBinding) {
            binding = (ItemAyslysisOneBinding) viewDataBinding;
            binding.tvName.setText(ayalysisOne.cfdEmployeeName);
            binding.accomplishment.setText("客数:"+ayalysisOne.number);
            // Ranks are compared as strings, so "01" is not a medal rank. Ranks "1" to "3" show a
            // medal and blank the number. Any other rank is shown as text with all medals hidden.
            // ranks must be non-null.
            // All three medals are hidden first, so a row bound again keeps no medal of an
            // earlier rank.
            binding.ivGlod.setVisibility(View.INVISIBLE);
            binding.ivSilver.setVisibility(View.INVISIBLE);
            binding.ivBronze.setVisibility(View.INVISIBLE);
            if(ayalysisOne.ranks.equals("1")){
                binding.ivGlod.setVisibility(View.VISIBLE);
                binding.NoNumber.setText("");
            }else if(ayalysisOne.ranks.equals("2")){
                binding.ivSilver.setVisibility(View.VISIBLE);
                binding.NoNumber.setText("");
            }else if(ayalysisOne.ranks.equals("3")){
                binding.ivBronze.setVisibility(View.VISIBLE);
                binding.NoNumber.setText("");
            }else{
                binding.NoNumber.setText(ayalysisOne.ranks);
            }
        }

    }
}
