/*
 * Wraps one inflated item_month_detail item and exposes a BaseRecyclerView, an ImageView, an inner
 * LinearLayout and three TextViews. The LinearLayout root stays private. Creation runs through
 * inflate or bind into the constructor, which finds all seven views in one pass and then marks
 * itself dirty. invalidateAll, hasPendingBindings and executeBindings share only a lock-guarded
 * long mask, and with no layout variables a rebind simply clears it.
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
import jz.jingshi.recyclerview.BaseRecyclerView;

/**
 * Holds the views of item_month_detail. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class ItemMonthDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llayoutSquare, 1);
        sViewsWithIds.put(R.id.textMonth, 2);
        sViewsWithIds.put(R.id.textNum, 3);
        sViewsWithIds.put(R.id.textMoney, 4);
        sViewsWithIds.put(R.id.imageClick, 5);
        sViewsWithIds.put(R.id.dayRecycler, 6);
    }
    // views
    public final BaseRecyclerView dayRecycler;
    public final ImageView imageClick;
    public final LinearLayout llayoutSquare;
    private final LinearLayout mboundView0;
    public final TextView textMoney;
    public final TextView textMonth;
    public final TextView textNum;

    /**
     * Nonzero means a rebind is pending. Starting at -1L keeps hasPendingBindings true until the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemMonthDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields are declared, so onFieldChange is never asked about a real
        // field.
        super(bindingComponent, root, 0);
        // Seven slots: root 0, llayoutSquare 1, textMonth 2, textNum 3, textMoney 4, imageClick 5,
        // dayRecycler 6. For example, dayRecycler is read from slot 6 and cast to
        // BaseRecyclerView, which throws if the view there has another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.dayRecycler = (BaseRecyclerView) bindings[6];
        this.imageClick = (ImageView) bindings[5];
        this.llayoutSquare = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.textMoney = (TextView) bindings[4];
        this.textMonth = (TextView) bindings[2];
        this.textNum = (TextView) bindings[3];
        // Attaches this binding to the root view so it can be fetched again from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x1 under the lock before scheduling, so any pass that runs afterwards sees the
     * dirty state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, for example right after construction or an invalidateAll
     * and before executeBindings has run.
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
     * Clears the mask under the lock. No view is written, since the layout has nothing to bind
     * from data.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemMonthDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMonthDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMonthDetailBinding>inflate(inflater, R.layout.item_month_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemMonthDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root is inflated with no parent, then checked and wrapped by bind.
     */
    public static ItemMonthDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_month_detail, null, false), bindingComponent);
    }
    public static ItemMonthDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This throws for a view of a different layout or one whose tag this constructor already
     * nulled.
     */
    public static ItemMonthDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_month_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMonthDetailBinding(bindingComponent, view);
    }
}
