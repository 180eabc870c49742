/*
 * Wraps an inflated item_submit_log view tree and exposes its fifteen id-bearing views as public
 * fields, keeping the root private. bind first checks the root's layout tag, then the constructor
 * gets a 16-slot array from mapBindings, keyed by the id-to-slot table, and casts each slot to its
 * field. The layout has no variables and no observed fields. The dirty flag therefore only records
 * whether a rebind is pending, and executeBindings just clears it.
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
 * Holds the views of item_submit_log. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class ItemSubmitLogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here must match the indexes the constructor reads from the bindings array.
     * For example, tvDay is put at 1 and read back from bindings[1].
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
        sViewsWithIds.put(R.id.logLable, 9);
        sViewsWithIds.put(R.id.imageshow, 10);
        sViewsWithIds.put(R.id.thumbsUp, 11);
        sViewsWithIds.put(R.id.remind, 12);
        sViewsWithIds.put(R.id.llPraise, 13);
        sViewsWithIds.put(R.id.dianZanPeople, 14);
        // suggestReycle holds 15, the highest slot, so the array must have at least 16 entries.
        sViewsWithIds.put(R.id.suggestReycle, 15);
    }
    // views
    public final TextView dianZanPeople;
    public final ImageShow imageshow;
    public final LinearLayout llPraise;
    public final BaseRecyclerView logLable;
    private final LinearLayout mboundView0;
    public final BaseRecyclerView projectRecycle;
    public final TextView remind;
    public final BaseRecyclerView suggestReycle;
    public final TextView thumbsUp;
    public final TextView tvDay;
    public final TextView tvMoney;
    public final TextView tvMonth;
    public final TextView tvName;
    public final TextView tvOrderNum;
    public final TextView tvService;
    public final TextView tvTime;

    /**
     * -1L sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public ItemSubmitLogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 is one slot for the root at 0 plus the fifteen ids at 1 to 15. Adding an id to the
        // table means raising this count too.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast assumes the layout's view has this type. If the view with id dianZanPeople
        // were not a TextView, construction would throw ClassCastException here.
        this.dianZanPeople = (TextView) bindings[14];
        this.imageshow = (ImageShow) bindings[10];
        this.llPraise = (LinearLayout) bindings[13];
        this.logLable = (BaseRecyclerView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.projectRecycle = (BaseRecyclerView) bindings[8];
        this.remind = (TextView) bindings[12];
        this.suggestReycle = (BaseRecyclerView) bindings[15];
        this.thumbsUp = (TextView) bindings[11];
        this.tvDay = (TextView) bindings[1];
        this.tvMoney = (TextView) bindings[5];
        this.tvMonth = (TextView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvOrderNum = (TextView) bindings[6];
        this.tvService = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[4];
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit under the lock, then asks for a rebind, which ends
                // in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is the -1L from construction or the
            // 1 set by invalidateAll.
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
        // The constructor passed 0 observed fields to super, so no field change can occur to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the same lock invalidateAll writes them with.
            // There are no variables, so nothing else is applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemSubmitLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubmitLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the item is not added to
        // it.
        return DataBindingUtil.<ItemSubmitLogBinding>inflate(inflater, R.layout.item_submit_log, root, attachToRoot, bindingComponent);
    }
    public static ItemSubmitLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubmitLogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_submit_log, null, false), bindingComponent);
    }
    public static ItemSubmitLogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubmitLogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check fails for a null tag, since equals is called on the literal. It also fails for
        // a view already bound by this class, because the constructor cleared that tag.
        if (!"layout/item_submit_log_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSubmitLogBinding(bindingComponent, view);
    }
}
