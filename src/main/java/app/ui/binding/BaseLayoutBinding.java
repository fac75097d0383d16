package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;

/**
 * Abstract view holder for one layout; every view reference is final and fixed at construction,
 * while the click handler is the only mutable state.
 */
public abstract class BaseLayoutBinding extends ViewDataBinding {
  public ClickToggleListener clickHandler;

  public final View headerView;

  public final ImageView avatarView;

  public final TextView nameText;

  public final LinearLayout contentLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  public final ImageView iconView;

  public final View dividerOne;

  public final View optionView;

  public final ImageView badgeView;

  public final TextView labelText;

  public final Toolbar toolbar;

  public final View dividerTwo;

  public final View dividerThree;

  public final View actionView;

  public final ImageView thumbView;

  public final TextView statusText;

  public final View filterView;

  public final ImageView heroView;

  public final TextView summaryText;

  /**
   * Arguments arrive in a fixed positional order that the subclass fills from its bindings array;
   * swapping two of the same type compiles but wires the wrong view.
   */
  public BaseLayoutBinding(Object bindingComponent, View view, int localFieldCount,
      View headerView, ImageView avatarView, TextView nameText, LinearLayout contentLayout,
      TextView subtitleText, TextView titleText, ImageView iconView, View dividerOne,
      View optionView, ImageView badgeView, TextView labelText, Toolbar toolbar,
      View dividerTwo, View dividerThree, View actionView, ImageView thumbView,
      TextView statusText, View filterView, ImageView heroView, TextView summaryText) {
    super(bindingComponent, view, localFieldCount);
    this.headerView = headerView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.iconView = iconView;
    this.dividerOne = dividerOne;
    this.optionView = optionView;
    this.badgeView = badgeView;
    this.labelText = labelText;
    this.toolbar = toolbar;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.actionView = actionView;
    this.thumbView = thumbView;
    this.statusText = statusText;
    this.filterView = filterView;
    this.heroView = heroView;
    this.summaryText = summaryText;
  }

  /**
   * Implementations are expected to store the handler and schedule a rebind.
   */
  public abstract void setClickHandler(ClickToggleListener clickHandler);
}
