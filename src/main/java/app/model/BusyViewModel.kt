/*
 * Holds one observable busy flag for views to bind to, seeded false through withValue.
 */
package app.model

import androidx.lifecycle.MutableLiveData
import app.data.TaskViewModel
import app.util2.withValue

class BusyViewModel : TaskViewModel() {
    val busy = MutableLiveData<Boolean>().withValue(false)
}
