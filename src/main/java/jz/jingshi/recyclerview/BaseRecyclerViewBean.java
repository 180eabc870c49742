package jz.jingshi.recyclerview;

import android.databinding.ViewDataBinding;

/**
 * One row of a BaseRecyclerView: its layout id is also its view type, and it fills the binding
 * inflated from that layout.
 */
public abstract class BaseRecyclerViewBean {
    /** The list the bean was added to. */
    protected BaseRecyclerView baseRecyclerView;

    public abstract int getViewType();

    public abstract void onViewDataBinding(ViewDataBinding binding);
}
