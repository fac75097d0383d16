/*
 * Another base_lib layout binding that only passes its root to RootBinding.
 */
package com.obtevan.base_lib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class A1Binding extends RootBinding {
  public A1Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
