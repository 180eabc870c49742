/*
 * Exposes the views of the item_message_fragment layout, among them a RoundNetworkImageView and a
 * RelativeLayout holding a TextView, as final fields. Every factory method ends in the
 * constructor, which maps the tree once with mapBindings: the root goes to slot 0 and six ID'd
 * views go to slots 1 to 6. The binding's only state is a long of dirty flags under the object's
 * lock: invalidateAll sets it and requests a rebind, and executeBindings empties it. The
 * MyMessageEntity variable can be set by ID 8, but nothing keeps or shows it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import jz.jingshi.R;
import jz.jingshi.firstpage.fragment5.entity.MyMessageEntity;
import jz.jingshi.view.RoundNetworkImageView;

public class ItemMessageFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six IDs go to slots 1 to 6, and with the root in slot 0 mapBindings needs an array of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMessagePush, 1);
        sViewsWithIds.put(R.id.messageImg, 2);
        sViewsWithIds.put(R.id.messageName, 3);
        sViewsWithIds.put(R.id.messageContent, 4);
        sViewsWithIds.put(R.id.rlPoint, 5);
        sViewsWithIds.put(R.id.tvNum, 6);
    }
    // views
    public final LinearLayout llMessagePush;
    /**
     * Kept private; the public fields start one level down at llMessagePush.
     */
    private final LinearLayout mboundView0;
    public final TextView messageContent;
    /**
     * Cast to the custom RoundNetworkImageView type, so the layout must declare that class for
     * this ID or construction fails with ClassCastException.
     */
    public final RoundNetworkImageView messageImg;
    public final TextView messageName;
    public final RelativeLayout rlPoint;
    public final TextView tvNum;

    /**
     * All bits set at first; after the constructor's invalidateAll the value is 0x2, and after
     * executeBindings it is 0.
     */
    private long mDirtyFlags = -1L;

    public ItemMessageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llMessagePush = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Setting the root's tag to null removes the layout marker, so a later bind() on this view
        // throws.
        this.mboundView0.setTag(null);
        this.messageContent = (TextView) bindings[4];
        this.messageImg = (RoundNetworkImageView) bindings[2];
        this.messageName = (TextView) bindings[3];
        this.rlPoint = (RelativeLayout) bindings[5];
        this.tvNum = (TextView) bindings[6];
        setRootTag(root);
        // Makes the new binding report pending work until its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because every rebind clears all flags and binds nothing.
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
        // setVariable(8, message) returns true; any other ID, such as 9, returns false and the
        // value is dropped.
        switch (variableId) {
            // messagePushData is accepted but nothing is bound to it
            case 8 :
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
    public void setMessagePushData(MyMessageEntity MessagePushData) {
    }
    public MyMessageEntity getMessagePushData() {
        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under the lock so a flag set by another thread in between is
            // not wiped without being seen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemMessageFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMessageFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses the caller's parent and attach flag, leaving the tag check and construction to
        // DataBindingUtil.
        return DataBindingUtil.<ItemMessageFragmentBinding>inflate(inflater, R.layout.item_message_fragment, root, attachToRoot, bindingComponent);
    }
    public static ItemMessageFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMessageFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing a null parent with attachToRoot false returns the layout root itself, which is
        // what bind needs to see the tag.
        return bind(inflater.inflate(R.layout.item_message_fragment, null, false), bindingComponent);
    }
    public static ItemMessageFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMessageFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact string passes; anything else, including no tag,
        // ends in a RuntimeException that includes the tag found.
        if (!"layout/item_message_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageFragmentBinding(bindingComponent, view);
    }
}
