/*
 * Holds an observable text string, seeded empty, and an observable type key, seeded typeNoNormal.
 */
package app.model

import androidx.lifecycle.MutableLiveData
import app.data.TaskViewModel
import app.util2.withValue

class TypeViewModel : TaskViewModel() {
    val text = MutableLiveData<String>().withValue("")
    val type = MutableLiveData<String>().withValue("typeNoNormal")
}
