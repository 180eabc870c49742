/*
 * Fills one employee row of the item_ayslysis_one layout with the name, the total performance
 * passed through G.formatTwoDecimal, and a rank shown either as a medal image or as plain text.
 * getViewType names the layout, and onViewDataBinding fills a binding of that layout from the
 * entry given at construction.
 */
package jz.jingshi.firstpage.fragment1.fragment.bean;

import android.databinding.ViewDataBinding;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemAyslysisOneBinding;
import jz.jingshi.firstpage.fragment1.fragment.entity.AyalysisEntity;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class AyslysisTotalBean extends BaseRecyclerViewBean {
    /**
     * Row data held from construction; its cfdEmployeeName, TotalBrokage and ranks are read again
     * on every bind.
     */
    private AyalysisEntity.Ayalysis.AyalysisThree ayalysisThree;
    private ItemAyslysisOneBinding binding;

    public AyslysisTotalBean(AyalysisEntity.Ayalysis.AyalysisThree ayalysisThree) {
        this.ayalysisThree = ayalysisThree;
    }

    @Override
    public int getViewType() {
        // AyslysisOneBean and WriteProjectBean return the same layout id, so these rows share one
        // view type and one binding class.
        return R.layout.item_ayslysis_one;
    }


    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // Any other binding type is ignored, and the view keeps whatever it showed before.
        if (viewDataBinding instanceof ItemAyslysisOneBinding) {
            binding = (ItemAyslysisOneBinding) viewDataBinding;
            binding.tvName.setText(ayalysisThree.cfdEmployeeName);
            // The label text is fixed, and only the numeric part depends on the entry.
            binding.accomplishment.setText("总业绩:" + G.formatTwoDecimal(ayalysisThree.TotalBrokage));
            // Same rank rule as AyslysisOneBean: only the exact strings "1", "2" and "3" get a
            // medal, and ranks must be non-null.
            // All three medals are hidden first, so a row bound again keeps no medal of an
            // earlier rank.
            binding.ivGlod.setVisibility(View.INVISIBLE);
            binding.ivSilver.setVisibility(View.INVISIBLE);
            binding.ivBronze.setVisibility(View.INVISIBLE);
            if (ayalysisThree.ranks.equals("1")) {
                binding.ivGlod.setVisibility(View.VISIBLE);
                binding.NoNumber.setText("");
            } else if (ayalysisThree.ranks.equals("2")) {
                binding.ivSilver.setVisibility(View.VISIBLE);
                binding.NoNumber.setText("");
            } else if (ayalysisThree.ranks.equals("3")) {
                binding.ivBronze.setVisibility(View.VISIBLE);
                binding.NoNumber.setText("");
            } else {
                binding.NoNumber.setText(ayalysisThree.ranks);
            }

        }
    }
}
