/*
 * Binds a base_lib layout; RootBinding supplies every method, so nothing beyond the root is bound.
 */
package com.obtevan.base_lib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogBlurBaseBinding extends RootBinding {
  public DialogBlurBaseBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
