/*
 * Holds the nine views of a profile card, two of them the tap targets tvNo and tvOk, and a
 * replaceable click handler. A concrete binding such as ProfileCardBinding supplies the views
 * through the constructor in parameter order and implements setClickHandler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;

public abstract class ProfileItemBinding extends ViewDataBinding {
  public final ImageView tvNo;

  public final ImageView bannerView;

  public final View dividerOne;

  public final View tvOk;

  public final View footerView;

  public final TextView nameText;

  public final View rowView;

  public final TextView subtitleText;

  public final TextView summaryText;

  /**
   * Replaced through setClickHandler and may be null; ProfileCardBinding reads it at click time.
   */
  public ClickToggleListener clickHandler;

  /**
   * The parameter order (nameText third, footerView last) differs from the field order; fields are
   * assigned by name, but ProfileCardBinding's casts must follow this parameter order.
   */
  public ProfileItemBinding(Object bindingComponent, View view, int localFieldCount,
      ImageView tvNo, ImageView bannerView, TextView nameText, View dividerOne,
      View tvOk, TextView subtitleText, TextView summaryText, View rowView, View footerView) {
    super(bindingComponent, view, localFieldCount);
    this.tvNo = tvNo;
    this.bannerView = bannerView;
    this.dividerOne = dividerOne;
    this.tvOk = tvOk;
    this.footerView = footerView;
    this.nameText = nameText;
    this.rowView = rowView;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
  }

  /**
   * ProfileCardBinding's version stores the handler and requests a rebind.
   */
  public abstract void setClickHandler(ClickToggleListener clickHandler);
}
