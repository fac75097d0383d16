package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;
import app.model.TypeViewModel;

/**
 * Holds the result screen's type icon, text, action label, toolbar and native-ad host.
 */
public abstract class DetailBinding extends ViewDataBinding {
  public final FrameLayout containerLayout;

  public final ImageView iconView;

  public final TextView titleView;

  public final TextView textAction;

  public final Toolbar toolbar;

  public TypeViewModel viewModel;

  public ClickToggleListener clickHandler;

  /** The two plain views (the lines at slots 6 and 5) are laid out only. */
  public DetailBinding(Object bindingComponent, View view, int localFieldCount,
      FrameLayout containerLayout, View lineBottom, ImageView iconView, TextView titleView,
      View lineTop, TextView textAction, Toolbar toolbar) {
    // The subclass chooses how many observables it watches and passes that count through.
    super(bindingComponent, view, localFieldCount);
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.textAction = textAction;
    this.toolbar = toolbar;
  }

  /**
   * Declared here so callers can set these on any concrete layout binding; this class reads
   * neither field.
   */
  public abstract void setClickHandler(ClickToggleListener clickHandler);

  public abstract void setViewModel(TypeViewModel viewModel);
}
