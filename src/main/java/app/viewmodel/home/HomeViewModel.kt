/*
 * Holds observable title, subtitle, content and result strings and a loading flag, seeded empty or
 * false; refresh and reset change none of them, so callers set these values directly.
 */
package app.viewmodel.home

import androidx.lifecycle.MutableLiveData
import app.data.TaskViewModel
import app.util2.withValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel : TaskViewModel() {
    val title = MutableLiveData<String>().withValue("")
    val subtitle = MutableLiveData<String>().withValue("")
    val content = MutableLiveData<String>().withValue("")
    val result = MutableLiveData<String>().withValue("")
    val loading = MutableLiveData<Boolean>().withValue(false)

    fun refresh() {
        CoroutineScope(Dispatchers.Main).launch {
        }
    }

    fun reset() {
    }
}
