/*
 * A subclass hands the three views in and supplies setViewModel and every binding step; this class
 * keeps only final references and the public viewModel. localFieldCount goes to ViewDataBinding as
 * the count of observables the subclass watches.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.InstalledAppsViewModel;

/**
 * Holds the toolbar, refresh container and list of the installed-apps screen.
 */
public abstract class ListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  public InstalledAppsViewModel viewModel;

  public ListBinding(Object bindingComponent, View view, int localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    super(bindingComponent, view, localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(InstalledAppsViewModel viewModel);
}
