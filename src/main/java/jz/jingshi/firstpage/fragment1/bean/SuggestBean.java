/*
 * Shows one suggestion from a log as a row, with its level name and a colon in tvName and its
 * content in tvContent; SubmitLogBean adds one such row per SuggestList entry.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemSuggestBinding;
import jz.jingshi.firstpage.fragment1.entity.UncommitLogEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class SuggestBean extends BaseRecyclerViewBean {


    private UncommitLogEntity.LogSuggestList list;
    private ItemSuggestBinding binding;

    public SuggestBean(UncommitLogEntity.LogSuggestList list) {
        this.list = list;
    }

    @Override
    public int getViewType() {
        return R.layout.item_suggest;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if (viewDataBinding instanceof ItemSuggestBinding) {
            binding = (ItemSuggestBinding) viewDataBinding;
            // The colon is concatenated, so a null cfdLevelName shows as "null:".
            binding.tvName.setText(list.cfdLevelName + ":");
            binding.tvContent.setText(list.cfdContent);
        }
    }
}
