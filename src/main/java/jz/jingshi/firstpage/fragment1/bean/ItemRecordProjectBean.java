/*
 * Binds one RecordDetails entry to an item_project row, showing its item name in tvProject.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemProjectBinding;
import jz.jingshi.firstpage.fragment1.entity.RecordDetailsEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class ItemRecordProjectBean extends BaseRecyclerViewBean {

    /**
     * Held by reference from the constructor and read on every bind, so changes to the entry show
     * up the next time the row is bound.
     */
    private RecordDetailsEntity.RecordDetails recordDetails;
    private ItemProjectBinding projectBinding;

    public ItemRecordProjectBean(RecordDetailsEntity.RecordDetails recordDetails) {
        this.recordDetails = recordDetails;
    }

    @Override
    public int getViewType() {
        // The layout ID is the row's view type. onViewDataBinding acts only when it is handed an
        // ItemProjectBinding and ignores any other binding.
        return R.layout.item_project;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof ItemProjectBinding) {
            this.projectBinding = (ItemProjectBinding) binding;
            this.projectBinding.tvProject.setText(recordDetails.cfdItemName);

        }
    }
}
