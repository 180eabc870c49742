/*
 * Data-binding class for head_customer_info that looks up five views by id, plus the root
 * LinearLayout in slot 0. It declares one variable, headCustomerData. setVariable accepts that
 * variable's BR id but stores nothing, the typed setter is empty and the getter returns null. So
 * executeBindings has nothing to apply and only clears the dirty flags. Instances come from the
 * static inflate and bind helpers, and bind checks the root view's tag first.
 */
package jz.jingshi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jz.jingshi.BR;
import jz.jingshi.R;

public class HeadCustomerInfoBinding extends ViewDataBinding {
  @SuppressWarnings("unused")
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @SuppressWarnings("unused")
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.customerName, 1);
    sViewsWithIds.put(R.id.addLevel, 2);
    sViewsWithIds.put(R.id.customerDate, 3);
    sViewsWithIds.put(R.id.ablumsRecycler, 4);
    sViewsWithIds.put(R.id.number, 5);
        }
  // views
  public final jz.jingshi.recyclerview.BaseRecyclerView ablumsRecycler;
  public final android.widget.Button addLevel;
  public final android.widget.TextView customerDate;
  public final android.widget.TextView customerName;

  private long mDirtyFlags = -1;
  private final android.widget.LinearLayout mboundView0;
  public final android.widget.TextView number;
  
  public HeadCustomerInfoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 6 slots: the root at 0 and the five mapped views at 1 to 5.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    // initialize fields
    this.ablumsRecycler = (jz.jingshi.recyclerview.BaseRecyclerView) bindings[4];
    this.addLevel = (android.widget.Button) bindings[2];
    this.customerDate = (android.widget.TextView) bindings[3];
    this.customerName = (android.widget.TextView) bindings[1];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the layout marker tag from the root after mapping.
    this.mboundView0.setTag(null);
    this.number = (android.widget.TextView) bindings[5];
    setRootTag(root);
    // Leaves a pending rebind, so hasPendingBindings returns true until executeBindings clears the
    // flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets a single dirty bit, which is enough for hasPendingBindings to report pending work.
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
      // Example: setVariable(BR.headCustomerData, entity) returns true and the entity is
      // discarded; setVariable(BR.photoData, x) returns false because this layout does not declare
      // that id.
      switch (variableId) {
        case BR.headCustomerData :{
          return true;
        }
        default: {
            return false;
        }
      }		
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clears the flags under the same lock that invalidateAll uses; no expressions follow.
      mDirtyFlags = 0;
    }
  }
    /**
     * setter for headCustomerData
     */
  public void setHeadCustomerData(jz.jingshi.firstpage.fragment3.customer.entity.CustomerInfoEntity headCustomerData) {

  }

  /**
   * Returns null whatever was set before.
   */
  public jz.jingshi.firstpage.fragment3.customer.entity.CustomerInfoEntity getHeadCustomerData() {
    return null;
  }

  public static HeadCustomerInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static HeadCustomerInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      DataBindingComponent bindingComponent) {
    return DataBindingUtil.<HeadCustomerInfoBinding>inflate(inflater, R.layout.head_customer_info, root, attachToRoot, bindingComponent);
  }
  public static HeadCustomerInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static HeadCustomerInfoBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Inflates without a parent and routes through bind, so the tag check runs.
    return bind(inflater.inflate(R.layout.head_customer_info, null, false), bindingComponent);
  }
  public static HeadCustomerInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static HeadCustomerInfoBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects any view whose tag differs from this layout's marker by throwing a RuntimeException
    // that includes the actual tag.
    if (!"layout/head_customer_info_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new HeadCustomerInfoBinding(bindingComponent, view);
  }
}
