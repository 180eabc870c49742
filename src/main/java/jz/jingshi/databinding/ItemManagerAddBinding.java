/*
 * Wraps one inflated item_manager_add view tree and exposes its LinearLayout root, a TextView and
 * a SelectBtn as fields. The parentless inflate and both bind overloads check the root's layout
 * tag and then call the constructor. The constructor finds each view once by id and marks the
 * binding dirty. The dirty flag is the only state, and a rebind does nothing but clear it.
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
import jz.jingshi.view.SelectBtn;

/**
 * Holds the views of item_manager_add. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class ItemManagerAddBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivText, 1);
        sViewsWithIds.put(R.id.managetSelect, 2);
    }
    // views
    public final TextView ivText;
    public final SelectBtn managetSelect;
    public final LinearLayout rootView;

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings runs; after that only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    public ItemManagerAddBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means the base class watches no observable fields, which is why onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0);
        // Walks the tree once and fills 3 slots: root at 0, ivText at 1, managetSelect at 2. The
        // casts below throw ClassCastException if the layout's views have other types.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivText = (TextView) bindings[1];
        this.managetSelect = (SelectBtn) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.rootView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then schedules a pass that ends in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    /**
     * Taking and clearing the flags under the lock is the whole pass, because no view reads a
     * value from data.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemManagerAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemManagerAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemManagerAddBinding>inflate(inflater, R.layout.item_manager_add, root, attachToRoot, bindingComponent);
    }
    public static ItemManagerAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemManagerAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_manager_add, null, false), bindingComponent);
    }
    public static ItemManagerAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view from another layout fails the tag check. So does a view already bound once, because
     * the constructor set its tag to null.
     */
    public static ItemManagerAddBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_manager_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManagerAddBinding(bindingComponent, view);
    }
}
