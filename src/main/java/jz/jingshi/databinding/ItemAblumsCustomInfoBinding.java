/*
 * Wraps an inflated item_ablums_custom_info tree so callers reach its RoundNetworkImageView
 * through the image field. The inflate overloads either go through DataBindingUtil or inflate
 * directly and call bind, which checks the root's tag before running the constructor. The
 * constructor maps the views into fields, clears the tag, registers the binding on the root and
 * calls invalidateAll. That sets mDirtyFlags under a lock and requests a rebind, and
 * executeBindings later zeroes the flags without touching any view.
 */
package jz.jingshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jz.jingshi.R;
import jz.jingshi.view.RoundNetworkImageView;

/**
 * Holds the views of item_ablums_custom_info. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class ItemAblumsCustomInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }
    // views
    public final RoundNetworkImageView image;
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemAblumsCustomInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns an array of size 2, with the root first and the image view second, as placed by
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Casting to RoundNetworkImageView throws ClassCastException if the layout puts a
        // different view type under R.id.image.
        this.image = (RoundNetworkImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root after its plain tag was nulled, so DataBindingUtil can
        // look the binding up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules executeBindings, so hasPendingBindings keeps returning true until that
        // pass clears the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a rebind is still owed; both the initial -1 and the 0x1 from
        // invalidateAll count.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemAblumsCustomInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAblumsCustomInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAblumsCustomInfoBinding>inflate(inflater, R.layout.item_ablums_custom_info, root, attachToRoot, bindingComponent);
    }
    public static ItemAblumsCustomInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAblumsCustomInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_ablums_custom_info, null, false), bindingComponent);
    }
    public static ItemAblumsCustomInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAblumsCustomInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null on a root that was already bound
        // once, ends in RuntimeException instead of a binding.
        if (!"layout/item_ablums_custom_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAblumsCustomInfoBinding(bindingComponent, view);
    }
}
