/*
 * Holds the views of a toolbar screen with an ad frame, a divider and a content frame, plus a
 * click handler and a BusyViewModel. FrameContainerBinding passes the views through the
 * constructor and implements both setters by storing the value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;
import app.model.BusyViewModel;

public abstract class ToolbarFrameBinding extends ViewDataBinding {
  public final FrameLayout adView;

  public final View dividerView;

  public final FrameLayout contentFrame;

  public ClickToggleListener clickHandler;

  public final Toolbar toolbar;

  public BusyViewModel viewModel;

  /**
   * The last parameter is stored as contentFrame, and toolbar comes before it;
   * FrameContainerBinding's casts follow this order.
   */
  public ToolbarFrameBinding(Object bindingComponent, View view, int localFieldCount,
      FrameLayout adView, View dividerView, Toolbar toolbar, FrameLayout frameLayout) {
    super(bindingComponent, view, localFieldCount);
    this.adView = adView;
    this.dividerView = dividerView;
    this.contentFrame = frameLayout;
    this.toolbar = toolbar;
  }

  public abstract void setClickHandler(ClickToggleListener clickHandler);

  public abstract void setViewModel(BusyViewModel viewModel);
}
