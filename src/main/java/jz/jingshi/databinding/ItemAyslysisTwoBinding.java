/*
 * Wraps an inflated item_ayslysis_two tree and exposes its seven id-tagged children, four
 * TextViews and three ImageViews, as public fields. Every factory ends in the constructor, which
 * gets an eight-slot array from mapBindings, casts each slot into its field, attaches the binding
 * to the root and marks it dirty. The dirty flags are the only shared state and are guarded by
 * this object's lock. executeBindings only clears them, so no view is written from data.
 */
package jz.jingshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jz.jingshi.R;

/**
 * Holds the views of item_ayslysis_two. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class ItemAyslysisTwoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.NoNumber, 1);
        sViewsWithIds.put(R.id.ivGlod, 2);
        sViewsWithIds.put(R.id.ivSilver, 3);
        sViewsWithIds.put(R.id.ivBronze, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.guestsNum, 6);
        // guestsRank takes the last slot, 7, which is why the constructor reads it from
        // bindings[7] and the array has eight entries.
        sViewsWithIds.put(R.id.guestsRank, 7);
    }
    // views
    public final TextView NoNumber;
    public final TextView guestsNum;
    public final TextView guestsRank;
    public final ImageView ivBronze;
    public final ImageView ivGlod;
    public final ImageView ivSilver;
    private final LinearLayout mboundView0;
    public final TextView tvName;

    /**
     * -1L sets every bit, so hasPendingBindings is already true before invalidateAll replaces it
     * with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemAyslysisTwoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // If a view under one of these ids is not of the field's type, its cast below throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.NoNumber = (TextView) bindings[1];
        this.guestsNum = (TextView) bindings[6];
        this.guestsRank = (TextView) bindings[7];
        this.ivBronze = (ImageView) bindings[4];
        this.ivGlod = (ImageView) bindings[2];
        this.ivSilver = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[5];
        setRootTag(root);
        // Sets the flags and requests a rebind, so the first executeBindings runs on the scheduled
        // pass, not inside the constructor.
        invalidateAll();
    }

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
        // Always false because the constructor registered zero observable fields, so no field
        // change can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock shared with invalidateAll and hasPendingBindings, so those
            // never see a half-done update.
            mDirtyFlags = 0;
        }
    }

    public static ItemAyslysisTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAyslysisTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching to root only when attachToRoot is true,
        // and returns the binding made for the result.
        return DataBindingUtil.<ItemAyslysisTwoBinding>inflate(inflater, R.layout.item_ayslysis_two, root, attachToRoot, bindingComponent);
    }
    public static ItemAyslysisTwoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAyslysisTwoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_ayslysis_two, null, false), bindingComponent);
    }
    public static ItemAyslysisTwoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAyslysisTwoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root bound once already has a null tag here, so calling bind again on it throws.
        if (!"layout/item_ayslysis_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAyslysisTwoBinding(bindingComponent, view);
    }
}
