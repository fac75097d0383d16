/*
 * Sizes an empty-state view from an observable integer. setModel registers the model as local
 * field 0, so a change on it reaches onChangeModel, which sets a dirty bit and returns true.
 * executeBindings then reads the value and passes it to setViewSize.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ItemClickListener;
import app.adapter.ObservableInt;

public class EmptyViewBinding extends EmptyStateBinding  {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Null because there are no id-only views; the single view is the tagged root in slot 0.
    sViewsWithIds = null;
  }

  // set bits mark bindings that still have to be executed
  public long mDirtyFlags = 0xffffffffffffffffL;

  public EmptyViewBinding(DataBindingComponent bindingComponent, View root) {
    // One slot, for the root view that is also emptyView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  public EmptyViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives room for the one observed field, the model at local id 0.
    super(bindingComponent, root, 1
        , (com.obtevan.base_lib.adapter.EmptyLayout) bindings[0]
        );
    // emptyView is the root itself, taken from slot 0.
    this.emptyView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-invalidate bit; executeBindings tests it through the mask 0xd.
      mDirtyFlags = 0x8L;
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
    // Id 17 goes to the model and id 22 to the handler; any other id returns false.
    if (17 == variableId) {
      setModel((ObservableInt) variable);
    }
    else if (22 == variableId) {
      setHandler((ItemClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * updateRegistration(0, ...) moves the change listener from the previous model to this one, so
   * later value changes come back through onFieldChange with local id 0.
   */
  public void setModel(ObservableInt Model) {
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  /**
   * Only stores the handler: no dirty bit and no rebind, and executeBindings does not read it.
   */
  public void setHandler(ItemClickListener Handler) {
    this.handler = Handler;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the model registered in setModel; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeModel((ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 is the id that data binding uses for a change to all properties and sets 0x1; field
   * id 18 sets 0x4. Returning true tells ViewDataBinding to request a rebind, and any other field
   * id returns false, so no rebind follows.
   */
  public final boolean onChangeModel(ObservableInt Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 18) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    int modelValue = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableInt model = this.model;
    // 0xd is 0x1 | 0x4 | 0x8: a new model, a value change, or a full invalidate. A null model
    // leaves modelValue at 0.
    if ((dirtyFlags & 0xdL) != 0) {
        if((dirtyFlags & 0xdL) != 0) {
          if(model != null) {
            // read model.value
            modelValue = model.getValue();
          }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Example: a model holding 120 gives setViewSize(emptyView, null, 120); with a null model
        // the call still happens with 0.
        app.util2.ImageLoadKt.setViewSize(this.emptyView, null, modelValue);
    }
  }
}
