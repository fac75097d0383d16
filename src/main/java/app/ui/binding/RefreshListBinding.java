/*
 * Holds the views of a refreshable list screen (ad frame, RecyclerView, SwipeRefreshLayout,
 * toolbar) and the HistoryViewModel assigned by a subclass. RefreshContentBinding finds the views
 * and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.HistoryViewModel;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final FrameLayout adView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  /**
   * Not final: setViewModel replaces it, and it is null until set.
   */
  public HistoryViewModel viewModel;

  /**
   * Order here is adView, recyclerView, refreshLayout, toolbar, matching the subclass
   * casts.
   */
  public RefreshListBinding(Object bindingComponent, View view, int localFieldCount,
      FrameLayout adView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      Toolbar toolbar) {
    super(bindingComponent, view, localFieldCount);
    this.adView = adView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * RefreshContentBinding's version only stores the model without requesting a rebind.
   */
  public abstract void setViewModel(HistoryViewModel viewModel);
}
