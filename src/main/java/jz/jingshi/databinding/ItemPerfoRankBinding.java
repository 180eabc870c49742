/*
 * Wraps one inflated item_perfo_rank row and exposes three ImageViews, three TextViews and a
 * RoundNetworkImageView. The LinearLayout root stays private. inflate or bind leads to the
 * constructor, which finds the views once by id and marks itself dirty. bind first verifies the
 * root's layout tag. The dirty mask under the instance lock is the only state shared by
 * invalidateAll, hasPendingBindings and executeBindings. With no variables in the layout, a pass
 * only resets that mask.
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
import jz.jingshi.view.RoundNetworkImageView;

/**
 * Holds the views of item_perfo_rank. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class ItemPerfoRankBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.NoNumber, 1);
        sViewsWithIds.put(R.id.ivTOP, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.accomplishment, 4);
        sViewsWithIds.put(R.id.Iv1, 5);
        sViewsWithIds.put(R.id.Iv2, 6);
        sViewsWithIds.put(R.id.Iv3, 7);
    }
    // views
    public final ImageView Iv1;
    public final ImageView Iv2;
    public final ImageView Iv3;
    public final TextView NoNumber;
    public final TextView accomplishment;
    public final RoundNetworkImageView ivTOP;
    private final LinearLayout mboundView0;
    public final TextView tvName;

    /**
     * A nonzero mask means pending work. Starting at -1L keeps that true until executeBindings
     * runs once.
     */
    private long mDirtyFlags = -1L;

    public ItemPerfoRankBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields are registered, so field-change callbacks never concern this
        // binding.
        super(bindingComponent, root, 0);
        // Eight slots: root 0, NoNumber 1, ivTOP 2, tvName 3, accomplishment 4, then Iv1 5, Iv2 6
        // and Iv3 7. A view at slot 2 of another type makes the RoundNetworkImageView cast throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.Iv1 = (ImageView) bindings[5];
        this.Iv2 = (ImageView) bindings[6];
        this.Iv3 = (ImageView) bindings[7];
        this.NoNumber = (TextView) bindings[1];
        this.accomplishment = (TextView) bindings[4];
        this.ivTOP = (RoundNetworkImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[3];
        // Associates this binding with the root view for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x1 while holding the lock, then asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until the next executeBindings clears the mask.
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
     * Resets the mask under the lock and updates no view, since callers set every field's
     * contents.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemPerfoRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPerfoRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPerfoRankBinding>inflate(inflater, R.layout.item_perfo_rank, root, attachToRoot, bindingComponent);
    }
    public static ItemPerfoRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and hands the detached root to bind, which checks its tag.
     */
    public static ItemPerfoRankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_perfo_rank, null, false), bindingComponent);
    }
    public static ItemPerfoRankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The constructor sets the root tag to null, so this check rejects both foreign layouts and a
     * second bind of the same view.
     */
    public static ItemPerfoRankBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_perfo_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPerfoRankBinding(bindingComponent, view);
    }
}
