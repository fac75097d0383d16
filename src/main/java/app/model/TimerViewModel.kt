/*
 * Keeps observable timer settings and state for views to bind to; nothing here schedules or
 * counts, so other code must update active and count.
 */
package app.model

import androidx.lifecycle.MutableLiveData
import app.data.TaskViewModel
import app.util2.withValue

class TimerViewModel : TaskViewModel() {
    val active = MutableLiveData<Boolean>().withValue(false)
    /**
     * autoStart is the only flag here that is seeded true.
     */
    val autoStart = MutableLiveData<Boolean>().withValue(true)
    private val timeout = MutableLiveData<Int>().withValue(1500)
    private val paused = MutableLiveData<Boolean>().withValue(false)
    val interval = MutableLiveData<Int>().withValue(1500)
    val count = MutableLiveData<Int>().withValue(0)
}
