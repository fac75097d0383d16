/*
 * Holds the one EmptyLayout view of an empty-state layout, plus the model whose integer value
 * EmptyViewBinding applies to it and a click handler field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.adapter.ItemClickListener;
import app.adapter.ObservableInt;
import com.obtevan.base_lib.adapter.EmptyLayout;

public abstract class EmptyStateBinding extends ViewDataBinding {
  public final EmptyLayout emptyView;

  public ItemClickListener handler;

  public ObservableInt model;

  public EmptyStateBinding(Object bindingComponent, View view, int localFieldCount,
      EmptyLayout emptyView) {
    super(bindingComponent, view, localFieldCount);
    this.emptyView = emptyView;
  }
}
