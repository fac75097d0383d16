/*
 * Binds one base_lib layout through RootBinding, adding no variables or views.
 */
package com.obtevan.base_lib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class A0Binding extends RootBinding {
  public A0Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
