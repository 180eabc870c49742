/*
 * Wraps an inflated head_recordsr_recycle, the header holding a head image, name, phone, birth,
 * source and time texts, a button and two recycler views with their count labels. All static
 * inflate and bind paths reach the constructor, which maps the tree into twelve slots, casts each
 * slot into its field and schedules one rebind. Nothing is bound from data, so rebinding only
 * clears the dirty flags.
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
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.view.RoundNetworkImageView;

/**
 * Holds the views of head_recordsr_recycle. Nothing is bound from data: callers fill the fields
 * directly.
 */
public class HeadRecordsrRecycleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot after the root, which takes slot 0.
        sViewsWithIds = new SparseIntArray();
        // Eleven ids take slots 1 to 11 in put order, from ivHead at 1 to courseRecycle at 11.
        sViewsWithIds.put(R.id.ivHead, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvTel, 3);
        sViewsWithIds.put(R.id.btnGrade, 4);
        sViewsWithIds.put(R.id.tvBirth, 5);
        sViewsWithIds.put(R.id.tvSource, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        // memberNum at 8 and memberRecycle at 9 sit next to each other, as do CourseNum at 10 and
        // courseRecycle at 11.
        sViewsWithIds.put(R.id.memberNum, 8);
        sViewsWithIds.put(R.id.memberRecycle, 9);
        sViewsWithIds.put(R.id.CourseNum, 10);
        sViewsWithIds.put(R.id.courseRecycle, 11);
    }
    // views
    public final TextView CourseNum;
    public final Button btnGrade;
    public final BaseRecyclerView courseRecycle;
    public final RoundNetworkImageView ivHead;
    private final LinearLayout mboundView0;
    public final TextView memberNum;
    public final BaseRecyclerView memberRecycle;
    public final TextView tvBirth;
    public final TextView tvName;
    public final TextView tvSource;
    public final TextView tvTel;
    public final TextView tvTime;

    /**
     * -1 sets every bit, so pending bindings are reported from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HeadRecordsrRecycleBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields are registered, so onFieldChange is never given a field to handle.
        super(bindingComponent, root, 0);
        // Twelve slots, the root plus eleven ids; each index read below must stay between 0 and
        // 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Fields are assigned in name order while slots follow put order, so CourseNum, put tenth,
        // is read first from bindings[10].
        this.CourseNum = (TextView) bindings[10];
        this.btnGrade = (Button) bindings[4];
        // Both recycler fields are cast to BaseRecyclerView, so the layout must use that class
        // under these ids or the cast throws.
        this.courseRecycle = (BaseRecyclerView) bindings[11];
        this.ivHead = (RoundNetworkImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been read, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.memberNum = (TextView) bindings[8];
        this.memberRecycle = (BaseRecyclerView) bindings[9];
        this.tvBirth = (TextView) bindings[5];
        this.tvName = (TextView) bindings[2];
        this.tvSource = (TextView) bindings[6];
        this.tvTel = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[7];
        // Stores this binding on the root so DataBindingUtil can return it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only nonzero matters to hasPendingBindings, so a single bit stands for the whole
                // layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers the initial -1 and any invalidateAll since the last executeBindings.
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
        synchronized(this) {
            // Zeroing under the same lock as invalidateAll means no invalidation is lost between
            // the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static HeadRecordsrRecycleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeadRecordsrRecycleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates against the given parent, so the root takes that parent's
        // layout params whether or not it is attached.
        return DataBindingUtil.<HeadRecordsrRecycleBinding>inflate(inflater, R.layout.head_recordsr_recycle, root, attachToRoot, bindingComponent);
    }
    public static HeadRecordsrRecycleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing a null parent leaves the root without layout params until something adds it to a
     * container.
     */
    public static HeadRecordsrRecycleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return bind(inflater.inflate(R.layout.head_recordsr_recycle, null, false), bindingComponent);
    }
    public static HeadRecordsrRecycleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeadRecordsrRecycleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root still tagged for this layout passes; a root bound once has its tag nulled by
        // the constructor and fails here with null in the message.
        if (!"layout/head_recordsr_recycle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeadRecordsrRecycleBinding(bindingComponent, view);
    }
}
