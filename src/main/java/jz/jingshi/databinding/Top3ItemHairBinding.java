/*
 * Binds the top3_item_hair layout. bind checks the root's layout tag. The constructor then pulls
 * the root and the three views with ids out of the inflated tree, by the slots in sViewsWithIds.
 * It also clears that tag and schedules a rebind. The dirty flags are read and written under the
 * instance lock. executeBindings only clears them, because no view takes a value from data.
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
import jz.jingshi.view.RoundNetworkImageView;

/**
 * Holds the views of top3_item_hair. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class Top3ItemHairBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHairThree, 1);
        sViewsWithIds.put(R.id.tvHairNameThree, 2);
        sViewsWithIds.put(R.id.tvHairPerformThree, 3);
    }
    // views
    public final RoundNetworkImageView ivHairThree;
    private final LinearLayout mboundView0;
    public final TextView tvHairNameThree;
    public final TextView tvHairPerformThree;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to bit 0x1, and any
     * nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public Top3ItemHairBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three ids at 1 to 3, so each cast below reads the slot
        // its id was given.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivHairThree = (RoundNetworkImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.tvHairNameThree = (TextView) bindings[2];
        this.tvHairPerformThree = (TextView) bindings[3];
        setRootTag(root);
        // Leaves a bind pending, so hasPendingBindings is true until executeBindings clears the
        // flags.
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
        // Nothing observable is bound, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. Nothing is bound afterwards, so this
            // only ends the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static Top3ItemHairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static Top3ItemHairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, the inflater builds the root's layout params from that parent.
        return DataBindingUtil.<Top3ItemHairBinding>inflate(inflater, R.layout.top3_item_hair, root, attachToRoot, bindingComponent);
    }
    public static Top3ItemHairBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static Top3ItemHairBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.top3_item_hair, null, false), bindingComponent);
    }
    public static Top3ItemHairBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Top3ItemHairBinding bind(View view, DataBindingComponent bindingComponent) {
        // The constructor sets this tag to null, so a second bind on the same view throws here, as
        // does a view inflated from another layout.
        if (!"layout/top3_item_hair_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Top3ItemHairBinding(bindingComponent, view);
    }
}
