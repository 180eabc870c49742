/*
 * Wraps one inflated item_member_recycle row, giving callers direct access to two TextViews below
 * a private LinearLayout root. Instances come from inflate or bind. bind throws unless the root
 * still carries this layout's tag, then the constructor resolves the views by id. A lock-guarded
 * dirty mask is the only state. It is set by invalidateAll, tested by hasPendingBindings and
 * cleared by executeBindings, which has no data to apply.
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
 * Holds the views of item_member_recycle. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class ItemMemberRecycleBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings resolves views only
     * through sViewsWithIds.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.memberClassName, 1);
        sViewsWithIds.put(R.id.memberBalance, 2);
    }
    // views
    private final LinearLayout mboundView0;
    public final TextView memberBalance;
    public final TextView memberClassName;

    /**
     * -1L makes a new binding report pending work until its first executeBindings; invalidateAll
     * later sets only bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemMemberRecycleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root at 0, memberClassName at 1, memberBalance at 2. A slot stays null if
        // the layout lacks that id, and the cast then yields a null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.memberBalance = (TextView) bindings[2];
        this.memberClassName = (TextView) bindings[1];
        // Registers the binding on the root so DataBindingUtil can recover it from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the mask to a single dirty bit and requests a rebind pass through the base class.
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

    /**
     * Always false, because no observable object was registered in the constructor's zero-field
     * call to super.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The whole pass is clearing the mask under the lock; with nothing bound from data, no view
     * changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemMemberRecycleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMemberRecycleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMemberRecycleBinding>inflate(inflater, R.layout.item_member_recycle, root, attachToRoot, bindingComponent);
    }
    public static ItemMemberRecycleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing false for attach leaves the view detached, and the result goes through bind's tag
     * check.
     */
    public static ItemMemberRecycleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_member_recycle, null, false), bindingComponent);
    }
    public static ItemMemberRecycleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The constructor clears the root tag, so this check fails for any view already bound once.
     */
    public static ItemMemberRecycleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_member_recycle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMemberRecycleBinding(bindingComponent, view);
    }
}
