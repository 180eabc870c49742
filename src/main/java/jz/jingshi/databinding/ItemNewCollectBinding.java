/*
 * Wraps one inflated item_new_collect item and exposes six TextViews, two BaseRecyclerViews, an
 * ImageShow and an inner LinearLayout. The LinearLayout root stays private. Instances come from
 * inflate or bind; bind rejects a root without this layout's tag before the constructor resolves
 * all eleven slots. invalidateAll, hasPendingBindings and executeBindings share one long dirty
 * mask under the instance lock. A binding pass only clears it, since no view gets values from
 * data.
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
import jz.jingshi.widget.ImageShow;

/**
 * Holds the views of item_new_collect. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class ItemNewCollectBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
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
        sViewsWithIds.put(R.id.projectRecycle, 7);
        sViewsWithIds.put(R.id.logLable, 8);
        sViewsWithIds.put(R.id.imageshow, 9);
        sViewsWithIds.put(R.id.llJianDang, 10);
    }
    // views
    public final ImageShow imageshow;
    public final LinearLayout llJianDang;
    public final BaseRecyclerView logLable;
    private final LinearLayout mboundView0;
    public final BaseRecyclerView projectRecycle;
    public final TextView tvDay;
    public final TextView tvMoney;
    public final TextView tvMonth;
    public final TextView tvName;
    public final TextView tvOrderNum;
    public final TextView tvTime;

    /**
     * Every bit set initially, so hasPendingBindings is true for a new binding until
     * executeBindings clears the mask.
     */
    private long mDirtyFlags = -1L;

    public ItemNewCollectBinding(DataBindingComponent bindingComponent, View root) {
        // The base class is told there are 0 observable fields, matching the onFieldChange that
        // always returns false.
        super(bindingComponent, root, 0);
        // Eleven slots: root 0, then tvDay 1 through llJianDang 10 in the order of sViewsWithIds.
        // For example, projectRecycle comes from slot 7 and logLable from slot 8, and both are
        // cast to BaseRecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.imageshow = (ImageShow) bindings[9];
        this.llJianDang = (LinearLayout) bindings[10];
        this.logLable = (BaseRecyclerView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.projectRecycle = (BaseRecyclerView) bindings[7];
        this.tvDay = (TextView) bindings[1];
        this.tvMoney = (TextView) bindings[5];
        this.tvMonth = (TextView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvOrderNum = (TextView) bindings[6];
        this.tvTime = (TextView) bindings[4];
        // Tags the root with this binding so DataBindingUtil can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty with bit 0x1 under the lock, then asks for a rebind pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Locked read of the mask, consistent with the locked writes in invalidateAll and
     * executeBindings.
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
     * Taking the mask and setting it to 0 under the lock is the entire pass; all eleven views are
     * filled by callers.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemNewCollectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil performs the inflation for this layout and returns its binding, attaching to
     * root only when attachToRoot is true.
     */
    public static ItemNewCollectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemNewCollectBinding>inflate(inflater, R.layout.item_new_collect, root, attachToRoot, bindingComponent);
    }
    public static ItemNewCollectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNewCollectBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_new_collect, null, false), bindingComponent);
    }
    public static ItemNewCollectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Fails for a view of another layout, and for any view bound before, since the constructor
     * nulls its tag.
     */
    public static ItemNewCollectBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_new_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewCollectBinding(bindingComponent, view);
    }
}
