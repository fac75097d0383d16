/*
 * Serializable, bindable Int that notifies VALUE on every assignment, even when the value is
 * unchanged.
 */
package app.adapter

import androidx.databinding.BaseObservable
import app.BindingVariables
import java.io.Serializable

class ObservableInt : BaseObservable(), Serializable {
    var value: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.VALUE)
        }
}
