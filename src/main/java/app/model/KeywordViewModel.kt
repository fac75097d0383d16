/*
 * Holds one observable keyword string for views to bind to, seeded empty.
 */
package app.model

import androidx.lifecycle.MutableLiveData
import app.data.TaskViewModel
import app.util2.withValue

class KeywordViewModel : TaskViewModel() {
    val keyword = MutableLiveData<String>().withValue("")
}
