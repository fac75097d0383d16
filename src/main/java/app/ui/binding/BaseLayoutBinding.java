/*
 * Holds the views of a screen with five cards (app, clipboard, text, website, wifi), a toolbar and
 * divider lines, plus one replaceable click handler. A concrete binding such as ContentItemBinding
 * finds the views, passes them in through the constructor in this parameter order, and implements
 * setClickHandler so the handler is stored and a rebind is scheduled.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;

public abstract class BaseLayoutBinding extends ViewDataBinding {
  /**
   * Unlike the views this is not final: setClickHandler replaces it, and it may be null, in which
   * case ContentItemBinding's onClick ignores the tap.
   */
  public ClickToggleListener clickHandler;

  public final View appCard;

  public final ImageView appIcon;

  public final TextView appText;

  public final LinearLayout clipboardCard;

  public final TextView clipboardText;

  public final TextView clipboardTitle;

  public final ImageView clipboardIcon;

  public final View clipboardLine;

  public final View textCard;

  public final ImageView textCardIcon;

  public final TextView textCardText;

  public final Toolbar toolbar;

  public final View typeLine2;

  public final View typeLine3;

  public final View websiteCard;

  public final ImageView websiteIcon;

  public final TextView websiteText;

  public final View wifiCard;

  public final ImageView wifiIcon;

  public final TextView wifiText;

  /**
   * Subclasses cast their bindings array straight into this parameter list, so every cast must
   * follow this exact order or a view lands in the wrong field or the cast fails; localFieldCount
   * goes to ViewDataBinding as the number of observed local fields.
   */
  public BaseLayoutBinding(Object bindingComponent, View view, int localFieldCount,
      View appCard, ImageView appIcon, TextView appText, LinearLayout clipboardCard,
      TextView clipboardText, TextView clipboardTitle, ImageView clipboardIcon, View clipboardLine,
      View textCard, ImageView textCardIcon, TextView textCardText, Toolbar toolbar,
      View typeLine2, View typeLine3, View websiteCard, ImageView websiteIcon,
      TextView websiteText, View wifiCard, ImageView wifiIcon, TextView wifiText) {
    super(bindingComponent, view, localFieldCount);
    this.appCard = appCard;
    this.appIcon = appIcon;
    this.appText = appText;
    this.clipboardCard = clipboardCard;
    this.clipboardText = clipboardText;
    this.clipboardTitle = clipboardTitle;
    this.clipboardIcon = clipboardIcon;
    this.clipboardLine = clipboardLine;
    this.textCard = textCard;
    this.textCardIcon = textCardIcon;
    this.textCardText = textCardText;
    this.toolbar = toolbar;
    this.typeLine2 = typeLine2;
    this.typeLine3 = typeLine3;
    this.websiteCard = websiteCard;
    this.websiteIcon = websiteIcon;
    this.websiteText = websiteText;
    this.wifiCard = wifiCard;
    this.wifiIcon = wifiIcon;
    this.wifiText = wifiText;
  }

  /**
   * ContentItemBinding's version stores the handler, sets dirty bit 0x1, notifies property id 22
   * and requests a rebind.
   */
  public abstract void setClickHandler(ClickToggleListener clickHandler);
}
