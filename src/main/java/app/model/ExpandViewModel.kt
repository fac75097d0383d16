/*
 * Holds two independent observable flags, checked and expanded, both seeded false; neither one
 * updates the other.
 */
package app.model

import androidx.lifecycle.MutableLiveData
import app.data.TaskViewModel
import app.util2.withValue

class ExpandViewModel : TaskViewModel() {
    val checked = MutableLiveData<Boolean>().withValue(false)
    val expanded = MutableLiveData<Boolean>().withValue(false)
}
