/*
 * Holds the views of the item_customer_info layout as final fields, filled once when the binding
 * is built. Both inflate paths and bind end in the constructor, which runs mapBindings over the
 * tree: the root goes into slot 0 and the five ID'd views go into the slots listed in
 * sViewsWithIds. The dirty flags pass from invalidateAll through requestRebind to executeBindings,
 * which only zeroes them. The CustomerInfoEntity setter and getter keep no value.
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
import jz.jingshi.firstpage.fragment3.customer.entity.CustomerInfoEntity;

public class ItemCustomerInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 for the ID'd views plus slot 0 for the root give the array size of 6 that
        // the constructor passes to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serviceItems, 1);
        sViewsWithIds.put(R.id.monetary, 2);
        sViewsWithIds.put(R.id.serviceTime, 3);
        sViewsWithIds.put(R.id.serviceStore, 4);
        sViewsWithIds.put(R.id.listMore, 5);
    }
    // views
    public final LinearLayout layout;
    public final TextView listMore;
    public final TextView monetary;
    public final TextView serviceItems;
    public final TextView serviceStore;
    public final TextView serviceTime;

    /**
     * -1L means every bit is set, so the binding counts as pending from construction onward, even
     * before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemCustomerInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layout = (LinearLayout) bindings[0];
        // Once the root's tag is set to null, it no longer equals the layout string that bind
        // expects, so binding this view again would throw.
        this.layout.setTag(null);
        this.listMore = (TextView) bindings[5];
        this.monetary = (TextView) bindings[2];
        this.serviceItems = (TextView) bindings[1];
        this.serviceStore = (TextView) bindings[4];
        this.serviceTime = (TextView) bindings[3];
        setRootTag(root);
        // Invalidating in the constructor schedules one rebind, which clears the flags even though
        // nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit any method here sets; executeBindings clears every bit
                // at once, so which bit is set makes no difference.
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
        // Only variable ID 2 is accepted. For example, an adapter calling setVariable(2, info)
        // gets true and setVariable(5, info) gets false, while the value is discarded in both
        // cases.
        switch (variableId) {
            // customerInfoData is accepted but nothing is bound to it
            case 2 :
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
    public void setCustomerInfoData(CustomerInfoEntity CustomerInfoData) {
    }
    public CustomerInfoEntity getCustomerInfoData() {
        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means that after this returns, hasPendingBindings
        // gives false unless invalidateAll is called again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemCustomerInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCustomerInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCustomerInfoBinding>inflate(inflater, R.layout.item_customer_info, root, attachToRoot, bindingComponent);
    }
    public static ItemCustomerInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCustomerInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false makes the returned view the layout's
        // own root, which still carries the tag that bind checks.
        return bind(inflater.inflate(R.layout.item_customer_info, null, false), bindingComponent);
    }
    public static ItemCustomerInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCustomerInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this string, including a null tag, makes bind throw
        // instead of returning a binding.
        if (!"layout/item_customer_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCustomerInfoBinding(bindingComponent, view);
    }
}
