/*
 * Holds three unrelated observable flags, enabled, visible and selected, each seeded false; this
 * class never sets them, so callers change them directly.
 */
package app.model

import androidx.lifecycle.MutableLiveData
import app.data.TaskViewModel
import app.util2.withValue

class SwitchViewModel : TaskViewModel() {
    val enabled = MutableLiveData<Boolean>().withValue(false)
    val visible = MutableLiveData<Boolean>().withValue(false)
    val selected = MutableLiveData<Boolean>().withValue(false)
}
