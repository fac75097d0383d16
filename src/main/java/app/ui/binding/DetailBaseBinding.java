package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;

/**
 * Shared view fields for the detail layouts. Subclasses pass views in the constructor's parameter
 * order, which differs from the order the fields are declared in.
 */
public abstract class DetailBaseBinding extends ViewDataBinding {

    public final TextView textAction;
    public final TextView textHint;
    public final TextView textSubtitle;
    public final TextView textSummary;
    public final TextView textTitle;
    public final Toolbar toolbar;
    public final View viewDivider;
    public final View viewSeparator;
    public final View viewSpacer;
    public ClickToggleListener clickHandler;

    public DetailBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView textTitle, View viewDivider, TextView textSubtitle, TextView textSummary, View viewSpacer, View viewSeparator, TextView textHint, TextView textAction, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.textTitle = textTitle;
        this.viewDivider = viewDivider;
        this.textSubtitle = textSubtitle;
        this.textSummary = textSummary;
        this.viewSpacer = viewSpacer;
        this.viewSeparator = viewSeparator;
        this.textHint = textHint;
        this.textAction = textAction;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses store the handler and trigger a rebind.
     */
    public abstract void setClickHandler(ClickToggleListener clickHandler);
}
