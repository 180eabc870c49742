/*
 * Wraps one inflated item_my_message row and exposes an inner LinearLayout, four TextViews and a
 * plain View. The LinearLayout root stays private. The parentless inflate and both bind overloads
 * verify the root tag and call the constructor, which fills every field from one lookup and marks
 * the binding dirty. Only a lock-guarded dirty mask is kept. invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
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

/**
 * Holds the views of item_my_message. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class ItemMyMessageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearMessage, 1);
        sViewsWithIds.put(R.id.messageDate, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.orderTotal, 4);
        sViewsWithIds.put(R.id.commissionTotal, 5);
        sViewsWithIds.put(R.id.smallRedDot, 6);
    }
    // views
    public final TextView commissionTotal;
    public final LinearLayout linearMessage;
    private final LinearLayout mboundView0;
    public final TextView messageDate;
    public final TextView orderTotal;
    /**
     * Typed as View rather than a subclass, so any view type at that id passes the cast.
     */
    public final View smallRedDot;
    public final TextView text;

    /**
     * -1L means dirty from the start; hasPendingBindings stays true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemMyMessageBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are tracked (0), so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // Seven slots: root 0, linearMessage 1, messageDate 2, text 3, orderTotal 4,
        // commissionTotal 5, smallRedDot 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.commissionTotal = (TextView) bindings[5];
        this.linearMessage = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.messageDate = (TextView) bindings[2];
        this.orderTotal = (TextView) bindings[4];
        this.smallRedDot = (View) bindings[6];
        this.text = (TextView) bindings[3];
        // Binds the root view to this object so DataBindingUtil can look it up from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit under the lock, then requests a rebind that ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set, for example between construction and the first pass.
     */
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
     * Zeroing the mask is all that happens, because this layout binds no values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemMyMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMyMessageBinding>inflate(inflater, R.layout.item_my_message, root, attachToRoot, bindingComponent);
    }
    public static ItemMyMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing false to attach keeps the new view detached. bind then checks its tag and wraps it.
     */
    public static ItemMyMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_my_message, null, false), bindingComponent);
    }
    public static ItemMyMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A root bound once has a null tag, so binding it again throws with "null" in the message.
     */
    public static ItemMyMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_my_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyMessageBinding(bindingComponent, view);
    }
}
