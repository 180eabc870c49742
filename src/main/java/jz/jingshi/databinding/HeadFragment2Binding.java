/*
 * Data-binding class for head_fragment2 that only maps views: a date TextView, two TextViews, an
 * AnimatedPieView and a BaseRecyclerView take slots 1 to 5, and the root LinearLayout takes slot
 * 0. No variables are declared, so setVariable returns false for every id and executeBindings just
 * resets the dirty flags. The static inflate overloads either inflate through DataBindingUtil or
 * inflate directly and call bind, which checks the root view's tag before building the binding.
 */
package jz.jingshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jz.jingshi.R;

public class HeadFragment2Binding extends ViewDataBinding {
  @SuppressWarnings("unused")
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @SuppressWarnings("unused")
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.currentData, 1);
    sViewsWithIds.put(R.id.text1, 2);
    sViewsWithIds.put(R.id.text2, 3);
    sViewsWithIds.put(R.id.linePieView, 4);
    sViewsWithIds.put(R.id.compositionRecycle, 5);
        }
  // views
  public final jz.jingshi.recyclerview.BaseRecyclerView compositionRecycle;
  public final android.widget.TextView currentData;
  public final com.razerdp.widget.animatedpieview.AnimatedPieView linePieView;

  /**
   * Starts at -1, with all bits set, until the constructor's invalidateAll replaces it with 0x1.
   */
  private long mDirtyFlags = -1;
  private final android.widget.LinearLayout mboundView0;
  public final android.widget.TextView text1;
  public final android.widget.TextView text2;
  
  public HeadFragment2Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 6 is the total slot count: the root plus the five views with ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    // initialize fields
    this.compositionRecycle = (jz.jingshi.recyclerview.BaseRecyclerView) bindings[5];
    this.currentData = (android.widget.TextView) bindings[1];
    this.linePieView = (com.razerdp.widget.animatedpieview.AnimatedPieView) bindings[4];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the layout marker tag from the root now that the views are mapped.
    this.mboundView0.setTag(null);
    this.text1 = (android.widget.TextView) bindings[2];
    this.text2 = (android.widget.TextView) bindings[3];
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock protects mDirtyFlags, which this method, hasPendingBindings and executeBindings
    // share.
    synchronized(this) {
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
    // Any variable id is rejected because the layout declares none.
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
      // Read and reset happen under the lock; with no expressions to bind, the copied value goes
      // unused.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  public static HeadFragment2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static HeadFragment2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates R.layout.head_fragment2 and attaches it to root only when
    // attachToRoot is true.
    return DataBindingUtil.<HeadFragment2Binding>inflate(inflater, R.layout.head_fragment2, root, attachToRoot, bindingComponent);
  }
  public static HeadFragment2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static HeadFragment2Binding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.head_fragment2, null, false), bindingComponent);
  }
  public static HeadFragment2Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static HeadFragment2Binding bind(View view, DataBindingComponent bindingComponent) {
    // Only a root tagged with this layout's marker passes; otherwise a RuntimeException reports
    // the tag it found.
    if (!"layout/head_fragment2_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new HeadFragment2Binding(bindingComponent, view);
  }
}
