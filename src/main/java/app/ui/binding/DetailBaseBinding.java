/*
 * Holds references to five text views, three plain views and a toolbar, plus a mutable
 * clickHandler. SettingsItemBinding passes its mapped views in and implements setClickHandler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;

public abstract class DetailBaseBinding extends ViewDataBinding {

    public final TextView buttonCreateCode;
    public final TextView textHint;
    public final TextView textSubtitle;
    public final TextView buttonAbout;
    public final TextView buttonShare;
    public final Toolbar toolbar;
    public final View viewDivider;
    public final View viewSeparator;
    public final View viewSpacer;
    public ClickToggleListener clickHandler;

    /**
     * The arguments arrive in a different order from the field declarations, and several share a
     * type. A caller that swaps two TextView arguments still compiles but binds the wrong views.
     */
    public DetailBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView buttonShare, View viewDivider, TextView textSubtitle, TextView buttonAbout, View viewSpacer, View viewSeparator, TextView textHint, TextView buttonCreateCode, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.buttonShare = buttonShare;
        this.viewDivider = viewDivider;
        this.textSubtitle = textSubtitle;
        this.buttonAbout = buttonAbout;
        this.viewSpacer = viewSpacer;
        this.viewSeparator = viewSeparator;
        this.textHint = textHint;
        this.buttonCreateCode = buttonCreateCode;
        this.toolbar = toolbar;
    }

    public abstract void setClickHandler(ClickToggleListener clickHandler);
}
