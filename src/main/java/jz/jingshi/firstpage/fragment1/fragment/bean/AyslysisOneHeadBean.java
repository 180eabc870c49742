/*
 * Header row for a list: it supplies the head_ayslysis_one layout as its view type and binds no
 * data into it.
 */
package jz.jingshi.firstpage.fragment1.fragment.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class AyslysisOneHeadBean extends BaseRecyclerViewBean {


    @Override
    public int getViewType() {
        return R.layout.head_ayslysis_one;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {

    }
}
