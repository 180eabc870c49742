/*
 * Leaderboard row for project performance built from one RankTable1 entry. It uses the same
 * item_perfo_rank layout as the card-use ranking and differs only in the source table and the 项目业绩
 * caption. Binding sets the "TOP" rank label, the employee name, the photo loaded with
 * T.SUCCESSHEADPICTURE and the p_ratings value formatted by G.formatTwoDecimal.
 */
package jz.jingshi.firstpage.bean;

import android.databinding.ViewDataBinding;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemPerfoRankBinding;
import jz.jingshi.firstpage.entity.RankEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * 排行榜RecyclerView的Item类
 *
 */

public class RankRecyclerBean extends BaseRecyclerViewBean {

    private ItemPerfoRankBinding binding;
    private RankEntity.Rank.RankTable1 rankTable1;

    public RankRecyclerBean(RankEntity.Rank.RankTable1 rankTable1) {
        this.rankTable1 = rankTable1;
    }

    @Override
    public int getViewType() {
        return R.layout.item_perfo_rank;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if (viewDataBinding instanceof ItemPerfoRankBinding) {
            binding = (ItemPerfoRankBinding) viewDataBinding;
            // The rank text is appended unchanged, so a rownumber of "2" shows as "TOP2".
            binding.NoNumber.setText("TOP" + rankTable1.rownumber);
            binding.tvName.setText(rankTable1.cfdEmployeeName);
            binding.ivTOP.setRealmUrl(T.SUCCESSHEADPICTURE, rankTable1.cfdPhoto);
            binding.accomplishment.setText("项目业绩:" + G.formatTwoDecimal(rankTable1.p_ratings));
            // All three medals are hidden first, so a row bound again shows only the medal of its
            // current rank: ranks "1" to "3" make their own medal visible, any other rank none.
            binding.Iv1.setVisibility(View.GONE);
            binding.Iv2.setVisibility(View.GONE);
            binding.Iv3.setVisibility(View.GONE);
            // rownumber must be non-null, because equals is called on it directly. The match is
            // exact text, so "1" gets the first medal while "01" or "1 " gets none.
            if (rankTable1.rownumber.equals("1")) {
                binding.Iv1.setVisibility(View.VISIBLE);
            } else if (rankTable1.rownumber.equals("2")) {
                binding.Iv2.setVisibility(View.VISIBLE);
            } else if (rankTable1.rownumber.equals("3")) {
                binding.Iv3.setVisibility(View.VISIBLE);
            }
        }
    }
}
