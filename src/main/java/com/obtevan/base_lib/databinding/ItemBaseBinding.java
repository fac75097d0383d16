/*
 * Hands its root to RootBinding and inherits its empty binding methods.
 */
package com.obtevan.base_lib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBaseBinding extends RootBinding {
  public ItemBaseBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
