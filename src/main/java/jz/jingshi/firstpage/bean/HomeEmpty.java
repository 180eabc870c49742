/*
 * Placeholder row for the empty state that supplies the home_empty_view layout and binds no data;
 * the context passed in is only stored.
 */
package jz.jingshi.firstpage.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class HomeEmpty extends BaseRecyclerViewBean {

    private Context context;

    public HomeEmpty(Context context) {
        this.context = context;
    }

    @Override
    public int getViewType() {
        return R.layout.home_empty_view;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {

    }
}
