/*
 * Abstract base for a toolbar layout. It stores six views handed over by a subclass constructor
 * and keeps the click handler field. setClickHandler is left to the subclass, which decides how
 * the handler is stored and whether views rebind.
 */
package app.ui.binding;

import android.view.View;

public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {
    public final android.view.View viewFirst;
    public final android.widget.Button saveBtn;
    public final android.widget.Button shareBtn;
    public final android.view.View viewSecond;
    public final android.widget.ImageView imageView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public app.data.ClickToggleListener mClickHandler;
    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.view.View viewFirst
        , android.widget.Button saveBtn
        , android.widget.Button shareBtn
        , android.view.View viewSecond
        , android.widget.ImageView imageView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewFirst = viewFirst;
        this.saveBtn = saveBtn;
        this.shareBtn = shareBtn;
        this.viewSecond = viewSecond;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }
    /**
     * ToolbarBindingImpl implements this by storing the handler in mClickHandler, the field its
     * click callbacks read.
     */
    public abstract void setClickHandler(app.data.ClickToggleListener ClickHandler);
}
