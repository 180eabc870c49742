/*
 * Wraps an item_uncommit_log view tree, exposing its root as the public llUnlog and nine
 * id-bearing views as public fields. bind checks the root's layout tag. The constructor then gets
 * a ten-slot array from mapBindings and casts the slots using the id-to-slot table. No variables
 * are bound, so the dirty flag only tracks whether a rebind is pending, and executeBindings resets
 * it.
 */
package jz.jingshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jz.jingshi.R;
import jz.jingshi.recyclerview.BaseRecyclerView;

/**
 * Holds the views of item_uncommit_log. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class ItemUncommitLogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The root is not in this table; it always takes slot 0, so the ids here start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDay, 1);
        sViewsWithIds.put(R.id.tvMonth, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.tvMoney, 5);
        sViewsWithIds.put(R.id.tvOrderNum, 6);
        sViewsWithIds.put(R.id.tvService, 7);
        sViewsWithIds.put(R.id.projectRecycle, 8);
        // enterEdit holds slot 9, the highest, which sets the array length to at least 10.
        sViewsWithIds.put(R.id.enterEdit, 9);
    }
    // views
    public final TextView enterEdit;
    /**
     * llUnlog is the root view from slot 0. Unlike the other bindings here, the root is exposed
     * publicly.
     */
    public final LinearLayout llUnlog;
    public final BaseRecyclerView projectRecycle;
    public final TextView tvDay;
    public final TextView tvMoney;
    public final TextView tvMonth;
    public final TextView tvName;
    public final TextView tvOrderNum;
    public final TextView tvService;
    public final TextView tvTime;

    /**
     * All bits set means hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemUncommitLogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 covers the root at 0 plus nine ids at 1 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.enterEdit = (TextView) bindings[9];
        // Slot 0 holds the root, so llUnlog and the root argument are the same view.
        this.llUnlog = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.llUnlog.setTag(null);
        this.projectRecycle = (BaseRecyclerView) bindings[8];
        this.tvDay = (TextView) bindings[1];
        this.tvMoney = (TextView) bindings[5];
        this.tvMonth = (TextView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvOrderNum = (TextView) bindings[6];
        this.tvService = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[4];
        // Links this binding to the root once all fields are assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the lock to write the flag so it cannot interleave with the read-and-clear
                // in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either the -1 from construction or the 1 from invalidateAll makes this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields given to super, no field id can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes later hasPendingBindings calls return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static ItemUncommitLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUncommitLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_uncommit_log under root and returns this binding type.
        return DataBindingUtil.<ItemUncommitLogBinding>inflate(inflater, R.layout.item_uncommit_log, root, attachToRoot, bindingComponent);
    }
    public static ItemUncommitLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUncommitLogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_uncommit_log, null, false), bindingComponent);
    }
    public static ItemUncommitLogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUncommitLogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact key is accepted. A second bind on the same view
        // throws, because the constructor cleared its tag.
        if (!"layout/item_uncommit_log_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUncommitLogBinding(bindingComponent, view);
    }
}
