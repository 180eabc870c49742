package jz.jingshi.firstpage.fragment1.fragment.bean;

import android.databinding.ViewDataBinding;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemAyslysisTwoBinding;
import jz.jingshi.firstpage.fragment1.fragment.entity.AyalysisEntity;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * One row of the designated-customer ranking, shown in item_ayslysis_two. Each row carries two
 * figures: the count of designated customers and the performance from them.
 */
public class AyslysisTwoBean extends BaseRecyclerViewBean {
    private AyalysisEntity.Ayalysis.AyalysisTwo ayalysisTwo;

    private ItemAyslysisTwoBinding binding;

    public AyslysisTwoBean(AyalysisEntity.Ayalysis.AyalysisTwo ayalysisTwo) {
        this.ayalysisTwo = ayalysisTwo;
    }

    @Override
    public int getViewType() {
        return R.layout.item_ayslysis_two;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {

        if (viewDataBinding instanceof ItemAyslysisTwoBinding) {
            binding = (ItemAyslysisTwoBinding) viewDataBinding;
            binding.tvName.setText(ayalysisTwo.cfdEmployeeName);
            binding.guestsNum.setText("指定客数:"+ayalysisTwo.number);
            // Yeji is formatted with G.formatTwoDecimal, like the other performance figures.
            binding.guestsRank.setText("点客业绩:"+ G.formatTwoDecimal(ayalysisTwo.Yeji));
            // Only the exact strings "1" to "3" show a medal and clear NoNumber. Any other rank is
            // written into NoNumber and all three medals are hidden. ranks must be non-null.
            // All three medals are hidden first, so a row bound again keeps no medal of an
            // earlier rank.
            binding.ivGlod.setVisibility(View.INVISIBLE);
            binding.ivSilver.setVisibility(View.INVISIBLE);
            binding.ivBronze.setVisibility(View.INVISIBLE);
            if(ayalysisTwo.ranks.equals("1")){
                binding.ivGlod.setVisibility(View.VISIBLE);
                binding.NoNumber.setText("");
            }else if(ayalysisTwo.ranks.equals("2")){
                binding.ivSilver.setVisibility(View.VISIBLE);
                binding.NoNumber.setText("");
            }else if(ayalysisTwo.ranks.equals("3")){
                binding.ivBronze.setVisibility(View.VISIBLE);
                binding.NoNumber.setText("");
            }else{
                binding.NoNumber.setText(ayalysisTwo.ranks);
            }
        }

    }
}
