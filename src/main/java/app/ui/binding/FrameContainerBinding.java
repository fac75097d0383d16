/*
 * Binds a layout with a toolbar, a divider, an ad frame and a content frame. Every view comes from
 * an id lookup, and the layout binds no value to them, so executeBindings only clears the dirty
 * flags. The view model and click handler setters just store their argument for code that reads
 * the fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;
import app.model.BusyViewModel;

public class FrameContainerBinding extends ToolbarFrameBinding {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 4 come from view ids and slot 0 is the root, which makes the five slots passed to
    // mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131231230, 1);
    sViewsWithIds.put(2131231282, 2);
    sViewsWithIds.put(2131230793, 3);
    sViewsWithIds.put(2131231156, 4);
  }
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // set bits mark bindings that still have to be executed
  public long mDirtyFlags = 0xffffffffffffffffL;

  public FrameContainerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public FrameContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows ToolbarFrameBinding's constructor: slot 3 is adView, slot 4 dividerView,
    // slot 1 toolbar and slot 2 the content frame.
    super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones start value; nothing tests this bit, and it only makes
      // hasPendingBindings true until the next pass.
      mDirtyFlags = 0x4L;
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
    // Id 26 is the view model and id 22 the click handler; any other id returns false.
    if (26== variableId) {
      setViewModel((BusyViewModel) variable);
    }
    else if (22 == variableId) {
      setClickHandler((ClickToggleListener) variable);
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
  public void setViewModel(BusyViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  public void setClickHandler(ClickToggleListener ClickHandler) {
    // Stored without a rebind; it takes effect only for code that reads clickHandler.
    this.clickHandler = ClickHandler;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With no bound values to apply, the pass only clears the flags so that hasPendingBindings
   * returns false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
