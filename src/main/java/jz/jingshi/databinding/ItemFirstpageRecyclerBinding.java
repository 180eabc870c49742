/*
 * Binds the item_firstpage_recycler layout to typed fields: a root LinearLayout, two TextViews, a
 * Button and a RealPayProject view. A call to inflate or bind reaches the constructor, where
 * mapBindings fills a five-slot array, the root going to slot 0 and the others to the slots named
 * in sViewsWithIds. The dirty-flag long, shared by the rebind methods under a lock on this object,
 * is set by invalidateAll and zeroed by executeBindings without any view being updated. The
 * ItemService variable is accepted by ID 14 but not stored.
 */
package jz.jingshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jz.jingshi.R;
import jz.jingshi.coustomer.RealPayProject;
import jz.jingshi.firstpage.entity.ItemService;

public class ItemFirstpageRecyclerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four ID'd views take slots 1 to 4 and the root takes slot 0, which gives the count of 5
        // used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.btnCommunRecords, 2);
        sViewsWithIds.put(R.id.serviceTime, 3);
        sViewsWithIds.put(R.id.realPay, 4);
    }
    // views
    public final Button btnCommunRecords;
    public final LinearLayout linearlayout;
    /**
     * The cast relies on the view with the realPay ID being a RealPayProject; a different type in
     * the layout would throw ClassCastException when the binding is built.
     */
    public final RealPayProject realPay;
    public final TextView serviceTime;
    public final TextView tvName;

    private long mDirtyFlags = -1L;

    public ItemFirstpageRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Passing 0 as the last super argument means the base class watches no observable fields,
        // which is consistent with onFieldChange returning false.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnCommunRecords = (Button) bindings[2];
        this.linearlayout = (LinearLayout) bindings[0];
        // The root is publicly reachable as linearlayout. Its layout tag is cleared here, so
        // bind() on the same view afterwards throws.
        this.linearlayout.setTag(null);
        this.realPay = (RealPayProject) bindings[4];
        this.serviceTime = (TextView) bindings[3];
        this.tvName = (TextView) bindings[1];
        setRootTag(root);
        // Leaves one rebind pending, so executeBindings will run at least once and reset the
        // flags.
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
        // Reads under the same lock that executeBindings uses to clear, so the answer reflects a
        // completed clear or none.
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
        // Variable ID 14 returns true and any other ID returns false; the passed object is ignored
        // either way.
        switch (variableId) {
            // recyclerData is accepted but nothing is bound to it
            case 14 :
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
    public void setRecyclerData(ItemService RecyclerData) {
    }
    public ItemService getRecyclerData() {
        // Returns null regardless of what was passed to setRecyclerData.
        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole rebind: there are no binding expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemFirstpageRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFirstpageRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFirstpageRecyclerBinding>inflate(inflater, R.layout.item_firstpage_recycler, root, attachToRoot, bindingComponent);
    }
    public static ItemFirstpageRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFirstpageRecyclerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and wrapped by bind, which throws if the root
        // lacks the expected layout tag.
        return bind(inflater.inflate(R.layout.item_firstpage_recycler, null, false), bindingComponent);
    }
    public static ItemFirstpageRecyclerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFirstpageRecyclerBinding bind(View view, DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view with no tag fails the check instead of
        // causing a NullPointerException here.
        if (!"layout/item_firstpage_recycler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFirstpageRecyclerBinding(bindingComponent, view);
    }
}
