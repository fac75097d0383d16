/*
 * Holds references to three buttons, four text inputs, two image views, a toolbar and seven plain
 * views, plus the mutable clickHandler and editViewModel fields. Subclasses pass the mapped views
 * to the constructor and supply the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;
import app.model.SwitchViewModel;

public abstract class EditBaseBinding extends ViewDataBinding {

    public final Button buttonCancel;
    public final Button buttonWifi;
    public final Button buttonSave;
    public final EditText wifiInputPassEt;
    public final EditText inputTextEt;
    public final EditText wifiInputNameEt;
    public final EditText inputWebTextEt;
    public final ImageView imageAvatar;
    public final ImageView imageIcon;
    public final Toolbar toolbar;
    public final View viewBorder;
    public final View viewDivider;
    public final View viewExtra;
    public final View viewFooter;
    public final View viewHeader;
    public final View viewOverlay;
    public final View viewSpacer;
    public ClickToggleListener clickHandler;
    public SwitchViewModel editViewModel;

    /**
     * The parameter order differs from the field declaration order, and many parameters share a
     * type, so a subclass must pass views in exactly this order. Swapping two EditText or View
     * arguments compiles but binds the wrong views.
     */
    public EditBaseBinding(Object bindingComponent, View root, int localFieldCount, View viewHeader, Button buttonSave, EditText inputTextEt, View viewDivider, EditText inputWebTextEt, ImageView imageIcon, Button buttonWifi, View viewSpacer, Toolbar toolbar, View viewFooter, Button buttonCancel, View viewBorder, ImageView imageAvatar, View viewOverlay, EditText wifiInputNameEt, View viewExtra, EditText wifiInputPassEt) {
        super(bindingComponent, root, localFieldCount);
        this.viewHeader = viewHeader;
        this.buttonSave = buttonSave;
        this.inputTextEt = inputTextEt;
        this.viewDivider = viewDivider;
        this.inputWebTextEt = inputWebTextEt;
        this.imageIcon = imageIcon;
        this.buttonWifi = buttonWifi;
        this.viewSpacer = viewSpacer;
        this.toolbar = toolbar;
        this.viewFooter = viewFooter;
        this.buttonCancel = buttonCancel;
        this.viewBorder = viewBorder;
        this.imageAvatar = imageAvatar;
        this.viewOverlay = viewOverlay;
        this.wifiInputNameEt = wifiInputNameEt;
        this.viewExtra = viewExtra;
        this.wifiInputPassEt = wifiInputPassEt;
    }

    /**
     * Subclasses decide how a new handler is stored and whether it triggers a rebind.
     */
    public abstract void setClickHandler(ClickToggleListener clickHandler);

    /**
     * Left to subclasses; the base class never assigns editViewModel itself.
     */
    public abstract void setViewModel(SwitchViewModel viewModel);
}
