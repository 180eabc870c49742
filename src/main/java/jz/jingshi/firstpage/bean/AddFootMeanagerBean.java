/*
 * Recycler row for the manager list footer: it binds the bottom_manager_add layout and forwards
 * taps on its add-group text to the AddGroupListener set last, and does nothing when none is set.
 */
package jz.jingshi.firstpage.bean;

import android.databinding.ViewDataBinding;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.BottomManagerAddBinding;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class AddFootMeanagerBean extends BaseRecyclerViewBean {

    private BottomManagerAddBinding binding;
    private AddGroupListener addGroupListener;

    @Override
    public int getViewType() {
        return R.layout.bottom_manager_add;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if(viewDataBinding instanceof BottomManagerAddBinding){
            binding = (BottomManagerAddBinding)viewDataBinding;
            binding.tvAddGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addGroupListener != null){
                        addGroupListener.addGroup();
                    }
                }
            });
        }
    }

    /**
     * Works before or after binding, because the click handler reads the field at tap time, so a
     * later call still takes effect.
     */
    public void setOnAddGroupListener(AddGroupListener l){
        addGroupListener = l;
    }

    public interface AddGroupListener{
        void addGroup();
    }
}
