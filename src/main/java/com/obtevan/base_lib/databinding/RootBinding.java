/*
 * A binding with nothing to observe or set: it has zero local fields, setVariable returns false
 * for every id, nothing is ever pending and executeBindings does nothing. The constructor's only
 * effect is clearing the root's tag.
 */
package com.obtevan.base_lib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binds the root of its layout only: base_lib's layouts have no variables. */
public abstract class RootBinding extends ViewDataBinding {
  protected RootBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
