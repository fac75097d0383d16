/*
 * Binding for a base_lib layout; all of its behaviour comes from RootBinding.
 */
package com.obtevan.base_lib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityBaseBinding extends RootBinding {
  public ActivityBaseBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
