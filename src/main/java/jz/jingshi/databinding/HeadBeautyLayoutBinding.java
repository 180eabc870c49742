/*
 * Data-binding class for head_beauty_layout that only looks up views. Five view ids map to slots 1
 * to 5 of a bindings array, and the root LinearLayout fills slot 0. It declares no variables, so
 * setVariable rejects every id and executeBindings only clears the dirty flags. The static inflate
 * and bind helpers create instances, and bind first checks the root view's tag.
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

public class HeadBeautyLayoutBinding extends ViewDataBinding {
  @SuppressWarnings("unused")
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @SuppressWarnings("unused")
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rcLayout, 1);
    sViewsWithIds.put(R.id.imageBeautician, 2);
    sViewsWithIds.put(R.id.nameBeautician, 3);
    sViewsWithIds.put(R.id.storeNameBeautician, 4);
    sViewsWithIds.put(R.id.briefIntroduceBeautician, 5);
        }
  // views
  public final android.widget.TextView briefIntroduceBeautician;
  public final jz.jingshi.view.RoundNetworkImageView imageBeautician;

  /**
   * Starts with all bits set; the constructor's invalidateAll call then sets it to 0x1.
   */
  private long mDirtyFlags = -1;
  private final android.widget.LinearLayout mboundView0;
  public final android.widget.TextView nameBeautician;
  public final jz.jingshi.view.RCRelativeLayout rcLayout;
  public final android.widget.TextView storeNameBeautician;
  
  public HeadBeautyLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 6 is the slot count: the root plus the five id-mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    // initialize fields
    this.briefIntroduceBeautician = (android.widget.TextView) bindings[5];
    this.imageBeautician = (jz.jingshi.view.RoundNetworkImageView) bindings[2];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout marker tag from the root once the views are mapped.
    this.mboundView0.setTag(null);
    this.nameBeautician = (android.widget.TextView) bindings[3];
    this.rcLayout = (jz.jingshi.view.RCRelativeLayout) bindings[1];
    this.storeNameBeautician = (android.widget.TextView) bindings[4];
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings all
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
    // No variables exist for this layout, so every id is rejected.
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
      // Reads and clears the flags under the lock; there are no expressions to bind, so the value
      // is never used afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  public static HeadBeautyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static HeadBeautyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      DataBindingComponent bindingComponent) {
    return DataBindingUtil.<HeadBeautyLayoutBinding>inflate(inflater, R.layout.head_beauty_layout, root, attachToRoot, bindingComponent);
  }
  public static HeadBeautyLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static HeadBeautyLayoutBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Inflates with no parent, then goes through bind so the tag check still applies.
    return bind(inflater.inflate(R.layout.head_beauty_layout, null, false), bindingComponent);
  }
  public static HeadBeautyLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static HeadBeautyLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
    // A view inflated from any other layout fails here with a RuntimeException that shows the tag
    // it found.
    if (!"layout/head_beauty_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new HeadBeautyLayoutBinding(bindingComponent, view);
  }
}
