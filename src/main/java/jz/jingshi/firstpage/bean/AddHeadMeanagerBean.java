/*
 * Header row for the manager list that supplies the head_manager_add layout and binds no data or
 * listeners.
 */
package jz.jingshi.firstpage.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class AddHeadMeanagerBean extends BaseRecyclerViewBean {

    @Override
    public int getViewType() {
        return R.layout.head_manager_add;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {

    }
}
