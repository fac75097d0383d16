/*
 * Abstract base that holds the button and time picker views passed in by a subclass constructor,
 * plus the click handler field that subclass reads when the button is clicked.
 */
package app.ui.binding;

import android.view.View;

public abstract class TimePickerBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.Button button;
    public final android.widget.TimePicker timePicker;
    public app.data.ClickToggleListener mClickHandler;
    public TimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button button
        , android.widget.TimePicker timePicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.timePicker = timePicker;
    }
}
