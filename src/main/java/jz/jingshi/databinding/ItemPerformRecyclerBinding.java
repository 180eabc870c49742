/*
 * Wraps an inflated item_perform_recycler view tree and exposes its card, relative layout and two
 * text views as public fields. The static bind and inflate methods check the root's layout tag
 * first. The constructor then maps the tagged views into an array of five slots and casts each
 * slot to its field. The layout has no variables, so the dirty-flag cycle only sets and clears a
 * single bit and never writes to a view.
 */
package jz.jingshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jz.jingshi.R;

/**
 * Holds the views of item_perform_recycler. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class ItemPerformRecyclerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array that mapBindings returns; an id missing here
     * gets no slot and no field.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardview, 1);
        sViewsWithIds.put(R.id.rtView, 2);
        sViewsWithIds.put(R.id.tvPerformName, 3);
        sViewsWithIds.put(R.id.tvPerformMoney, 4);
    }
    // views
    public final CardView cardview;
    private final FrameLayout mboundView0;
    public final RelativeLayout rtView;
    public final TextView tvPerformMoney;
    public final TextView tvPerformName;

    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemPerformRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five is the root plus the four ids above; a smaller count would leave the casts below
        // reading slots out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the view with that id in the XML is of another
        // type.
        this.cardview = (CardView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.rtView = (RelativeLayout) bindings[2];
        this.tvPerformMoney = (TextView) bindings[4];
        this.tvPerformName = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty, so one pass of executeBindings is scheduled; here that pass
        // only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag because there are no variables; any nonzero value makes
                // hasPendingBindings return true.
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
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock as invalidateAll, so a concurrent
            // invalidation is not lost; the copied value is unused because nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemPerformRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPerformRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil handles the parent and attach flag and creates this binding from the
        // layout id.
        return DataBindingUtil.<ItemPerformRecyclerBinding>inflate(inflater, R.layout.item_perform_recycler, root, attachToRoot, bindingComponent);
    }
    public static ItemPerformRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPerformRecyclerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_perform_recycler, null, false), bindingComponent);
    }
    public static ItemPerformRecyclerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPerformRecyclerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal comes first, so a view with no tag fails the check instead of throwing
        // NullPointerException, and the message then ends in "null".
        if (!"layout/item_perform_recycler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPerformRecyclerBinding(bindingComponent, view);
    }
}
