/*
 * Fills one project line of an uncommitted log into item_project, showing only its cfdItemName.
 * NewCollectBean creates one of these for each ItemList entry and adds it to its nested list.
 */
package jz.jingshi.firstpage.fragment1.fragment.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemProjectBinding;
import jz.jingshi.firstpage.fragment1.entity.UncommitLogEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class ProjectBean extends BaseRecyclerViewBean {
    private UncommitLogEntity.UncommitLog unLog;
    private ItemProjectBinding projectBinding;

    public ProjectBean(UncommitLogEntity.UncommitLog unLog) {
        this.unLog=unLog;
    }

    @Override
    public int getViewType() {
        return R.layout.item_project;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // Any other binding type is skipped, and the view is left unchanged.
        if(viewDataBinding instanceof ItemProjectBinding){
            projectBinding= (ItemProjectBinding) viewDataBinding;
            projectBinding.tvProject.setText(unLog.cfdItemName);
        }

    }
}
