/*
 * Static footer row that PerformancePushActivity appends after a non-empty push list; it supplies
 * the message_bottom_layout layout and binds no data.
 */
package jz.jingshi.firstpage.fragment5.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class MyMeaasgeBottomBean extends BaseRecyclerViewBean {
    @Override
    public int getViewType() {
        return R.layout.message_bottom_layout;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {

    }
}
