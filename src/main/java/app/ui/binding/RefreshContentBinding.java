/*
 * Binds a list screen that has a toolbar, pull-to-refresh layout, RecyclerView and ad frame, and
 * holds a HistoryViewModel. Every view comes from an id lookup and nothing is bound to them.
 * setViewModel just stores the model, and executeBindings only clears the flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.HistoryViewModel;

public class RefreshContentBinding extends RefreshListBinding {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 4 come from view ids and slot 0 is the root, which makes five slots in all.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131231230, 1);
    sViewsWithIds.put(2131231194, 2);
    sViewsWithIds.put(2131230978, 3);
    sViewsWithIds.put(2131230793, 4);
  }

  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // set bits mark bindings that still have to be executed
  public long mDirtyFlags = 0xffffffffffffffffL;

  public RefreshContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public RefreshContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Follows RefreshListBinding's parameter order: slot 4 is adView, 3 recyclerView, 2
    // refreshLayout and 1 toolbar.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Nothing tests this bit; it only keeps hasPendingBindings true until the next pass.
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
    // Only id 26 is used; any other id returns false.
    if (26== variableId) {
      setViewModel((HistoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model: no dirty bit, notification or rebind follows.
   */
  @Override
  public void setViewModel(HistoryViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There are no bound values, so the pass only clears the flags.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
