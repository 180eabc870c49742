/*
 * Gives callers direct references to the views of the item_customer_activity layout, found in a
 * single pass over the view tree. The static inflate and bind methods lead to the constructor,
 * which calls mapBindings to put each view in the slot that sViewsWithIds gives its ID, with the
 * root in slot 0. The dirty-flag long is shared state, guarded by this object's lock:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it. No view is
 * ever written, and the MyMessageEntity variable is never stored.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import jz.jingshi.R;
import jz.jingshi.firstpage.fragment5.entity.MyMessageEntity;

public class ItemCustomerActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view ID maps to its slot in the array that mapBindings returns. Slots 1 to 7 are
        // used here and slot 0 is kept for the root, which is why the constructor asks for 8
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardview, 1);
        sViewsWithIds.put(R.id.linearCustomer, 2);
        sViewsWithIds.put(R.id.customerTime, 3);
        sViewsWithIds.put(R.id.customerName, 4);
        sViewsWithIds.put(R.id.customerOrder, 5);
        sViewsWithIds.put(R.id.see_details, 6);
        sViewsWithIds.put(R.id.smallRedDot, 7);
    }
    // views
    public final CardView cardview;
    public final TextView customerName;
    public final TextView customerOrder;
    public final TextView customerTime;
    public final LinearLayout linearCustomer;
    private final FrameLayout mboundView0;
    public final TextView seeDetails;
    /**
     * Typed as a plain View, so callers get only View methods unless they cast it.
     */
    public final View smallRedDot;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding has run.
     */
    private long mDirtyFlags = -1L;

    public ItemCustomerActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardview = (CardView) bindings[1];
        this.customerName = (TextView) bindings[4];
        this.customerOrder = (TextView) bindings[5];
        this.customerTime = (TextView) bindings[3];
        this.linearCustomer = (LinearLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so a second bind() on this same view
        // fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.seeDetails = (TextView) bindings[6];
        this.smallRedDot = (View) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // For example, setVariable(3, entity) returns true and setVariable(4, entity) returns
        // false, which tells the caller that the ID is not a variable of this layout.
        switch (variableId) {
            // evaluationData is accepted but nothing is bound to it
            case 3 :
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
    public void setEvaluationData(MyMessageEntity EvaluationData) {
    }
    public MyMessageEntity getEvaluationData() {
        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step. Nothing follows this, so a rebind
        // changes no view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemCustomerActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCustomerActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCustomerActivityBinding>inflate(inflater, R.layout.item_customer_activity, root, attachToRoot, bindingComponent);
    }
    public static ItemCustomerActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCustomerActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a parent, then hands the
        // view to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_customer_activity, null, false), bindingComponent);
    }
    public static ItemCustomerActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCustomerActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails here, because equals is called on the literal. A view inflated
        // from any other layout throws the RuntimeException.
        if (!"layout/item_customer_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCustomerActivityBinding(bindingComponent, view);
    }
}
