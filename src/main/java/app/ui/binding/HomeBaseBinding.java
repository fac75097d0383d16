/*
 * Holds references to two buttons, an image view, two linear layouts, a progress bar, five text
 * views and three plain views. It also keeps three mutable values, a TimerViewModel, a click
 * handler and AppSettings item data, whose setters are left abstract for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;
import app.model.TimerViewModel;
import app.util.AppSettings;

public abstract class HomeBaseBinding extends ViewDataBinding {

    public final Button buttonPrimary;
    public final Button buttonSecondary;
    public final ImageView iconIv;
    public final LinearLayout layoutActions;
    public final LinearLayout layoutFooter;
    public final ProgressBar progressBar;
    public final TextView qrCodeScannerTv;
    public final TextView textFooter;
    public final TextView textHint;
    public final TextView textLabel;
    public final TextView easyToUseTv;
    public final View viewBottom;
    public final View viewDivider;
    public final View viewTop;
    public TimerViewModel viewModel;
    public ClickToggleListener clickHandler;
    public AppSettings itemData;

    /**
     * Only the first three arguments go to ViewDataBinding; the rest are stored. Their order
     * differs from the field order, so if a caller swaps same-typed arguments such as the
     * TextViews or Views, the code compiles but binds the wrong widgets.
     */
    public HomeBaseBinding(Object bindingComponent, View root, int localFieldCount, View viewTop, View viewBottom, LinearLayout layoutActions, Button buttonPrimary, TextView textLabel, TextView easyToUseTv, ImageView iconIv, ProgressBar progressBar, TextView textHint, TextView qrCodeScannerTv, Button buttonSecondary, View viewDivider, TextView textFooter, LinearLayout layoutFooter) {
        super(bindingComponent, root, localFieldCount);
        this.viewTop = viewTop;
        this.viewBottom = viewBottom;
        this.layoutActions = layoutActions;
        this.buttonPrimary = buttonPrimary;
        this.textLabel = textLabel;
        this.easyToUseTv = easyToUseTv;
        this.iconIv = iconIv;
        this.progressBar = progressBar;
        this.textHint = textHint;
        this.qrCodeScannerTv = qrCodeScannerTv;
        this.buttonSecondary = buttonSecondary;
        this.viewDivider = viewDivider;
        this.textFooter = textFooter;
        this.layoutFooter = layoutFooter;
    }

    /**
     * None of the three setters is implemented here, so the base class never assigns itemData,
     * clickHandler or viewModel.
     */
    public abstract void setItemData(AppSettings itemData);

    public abstract void setClickHandler(ClickToggleListener clickHandler);

    public abstract void setViewModel(TimerViewModel viewModel);
}
