/*
 * Wraps the item_day_detail layout so a caller can reach its text views and its inner LinearLayout
 * without looking them up by ID. Whichever factory method is used, the tree is walked once in the
 * constructor by mapBindings, with the root in slot 0 and four ID'd views in slots 1 to 4. One
 * long of dirty flags, read and written only under the object's lock, follows the usual cycle: set
 * by invalidateAll, reported by hasPendingBindings, cleared by executeBindings. The DayDeatailList
 * variable is accepted by ID but never kept.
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
import jz.jingshi.firstpage.fragment2.entity.DayDeatailList;

public class ItemDayDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers stored here are array slots, not view IDs. For example, textMoney is read
        // from slot 4 in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayLinearLayout, 1);
        sViewsWithIds.put(R.id.textMonth, 2);
        sViewsWithIds.put(R.id.textNum, 3);
        sViewsWithIds.put(R.id.textMoney, 4);
    }
    // views
    public final LinearLayout dayLinearLayout;
    /**
     * The outer root stays private; callers reach the inner container through dayLinearLayout.
     */
    private final LinearLayout mboundView0;
    public final TextView textMoney;
    public final TextView textMonth;
    public final TextView textNum;

    private long mDirtyFlags = -1L;

    public ItemDayDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 = four mapped IDs plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.dayLinearLayout = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag after mapping stops bind from accepting the same view a second
        // time.
        this.mboundView0.setTag(null);
        this.textMoney = (TextView) bindings[4];
        this.textMonth = (TextView) bindings[2];
        this.textNum = (TextView) bindings[3];
        setRootTag(root);
        // Schedules the first rebind, whose only effect is to zero the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the -1L the field starts with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for variable ID 9, so callers looping over several variable IDs learn
        // which one this layout claims.
        switch (variableId) {
            // monthData is accepted but nothing is bound to it
            case 9 :
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // no expression in the layout uses this variable
    public void setMonthData(DayDeatailList MonthData) {
    }
    public DayDeatailList getMonthData() {
        // Always null, because setMonthData stores nothing.
        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together so a concurrent invalidateAll is not lost
        // between the read and the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemDayDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDayDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // This path leaves the tag check and construction to DataBindingUtil, using the given
        // parent and attach flag.
        return DataBindingUtil.<ItemDayDetailBinding>inflate(inflater, R.layout.item_day_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemDayDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDayDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_day_detail, null, false), bindingComponent);
    }
    public static ItemDayDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDayDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag it found when the view was not inflated from
        // item_day_detail.
        if (!"layout/item_day_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDayDetailBinding(bindingComponent, view);
    }
}
