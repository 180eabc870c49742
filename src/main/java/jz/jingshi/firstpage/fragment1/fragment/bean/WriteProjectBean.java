package jz.jingshi.firstpage.fragment1.fragment.bean;

import android.databinding.ViewDataBinding;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemAyslysisOneBinding;
import jz.jingshi.firstpage.fragment1.fragment.entity.AyalysisEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * Holds an AyalysisOne entry. Only an ItemAyslysisOneBinding gets its name, customer count and
 * rank filled; any other binding is left untouched.
 */
public class WriteProjectBean extends BaseRecyclerViewBean {

    private AyalysisEntity.Ayalysis.AyalysisOne ayalysisOne;
    private ItemAyslysisOneBinding binding;


    public WriteProjectBean(AyalysisEntity.Ayalysis.AyalysisOne ayalysisOne) {
        this.ayalysisOne = ayalysisOne;
    }

    @Override
    public int getViewType() {
        return R.layout.item_ayslysis_one;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // Other binding types are ignored.
        if (viewDataBinding instanceof ItemAyslysisOneBinding) {
            binding = (ItemAyslysisOneBinding) viewDataBinding;
            binding.tvName.setText(ayalysisOne.cfdEmployeeName);
            binding.accomplishment.setText("客数:"+ayalysisOne.number);
            // Only the exact strings "1", "2" and "3" get a medal image with a blank number. Other
            // ranks are shown as text with every medal hidden. ranks must be non-null. All three
            // medals are hidden first, so a row bound again keeps no medal of an earlier rank.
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
