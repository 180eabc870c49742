/*
 * Wraps an inflated head_person_layout, exposing a rounded container, a network head image and
 * three TextViews as fields. The static inflate and bind methods all lead to the constructor,
 * which maps the tree into six slots, assigns each field by slot and schedules one rebind. Since
 * no values are bound from data, executeBindings only consumes the dirty flags that invalidateAll
 * and the initial -1 set.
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
import jz.jingshi.view.RCRelativeLayout;
import jz.jingshi.view.RoundNetworkImageView;

/**
 * Holds the views of head_person_layout. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class HeadPersonLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        // Slots follow put order: rcRelativeLayout 1, headImage 2, name 3, storeName 4,
        // briefIntroduce 5.
        sViewsWithIds.put(R.id.rcRelativeLayout, 1);
        sViewsWithIds.put(R.id.headImage, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.storeName, 4);
        sViewsWithIds.put(R.id.briefIntroduce, 5);
    }
    // views
    public final TextView briefIntroduce;
    public final RoundNetworkImageView headImage;
    private final LinearLayout mboundView0;
    public final TextView name;
    public final RCRelativeLayout rcRelativeLayout;
    public final TextView storeName;

    /**
     * -1 sets every bit, so hasPendingBindings is true as soon as the object exists.
     */
    private long mDirtyFlags = -1L;

    public HeadPersonLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields are tracked, so onFieldChange has nothing to listen to.
        super(bindingComponent, root, 0);
        // Six slots, one root and five ids; a slot number of 6 or more would fall outside the
        // returned array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // briefIntroduce, put fifth, comes first here because fields are assigned in name order;
        // its index must still be 5.
        this.briefIntroduce = (TextView) bindings[5];
        this.headImage = (RoundNetworkImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[3];
        // A view of another class under R.id.rcRelativeLayout makes this cast throw
        // ClassCastException.
        this.rcRelativeLayout = (RCRelativeLayout) bindings[1];
        this.storeName = (TextView) bindings[4];
        // Puts this binding on the root so a DataBindingUtil lookup from that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single pending bit; requestRebind then schedules executeBindings for
                // later.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock shared with invalidateAll, so an invalidation
        // is either consumed here or left pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static HeadPersonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeadPersonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeadPersonLayoutBinding>inflate(inflater, R.layout.head_person_layout, root, attachToRoot, bindingComponent);
    }
    public static HeadPersonLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent passed, the root has no layout params until it is added to a container.
     */
    public static HeadPersonLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.head_person_layout, null, false), bindingComponent);
    }
    public static HeadPersonLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeadPersonLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The constructor nulls the root's tag after reading it, so a second bind on the same view
        // fails here with a null tag in the message.
        if (!"layout/head_person_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeadPersonLayoutBinding(bindingComponent, view);
    }
}
