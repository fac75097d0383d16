/*
 * Base ViewModel that runs suspend blocks in viewModelScope and lazily creates a holder of three
 * ObservableData channels: two carry strings and one carries Void signals.
 */
package app.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.ObservableData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class TaskViewModel : ViewModel() {

    /**
     * lazy LiveDataHolder
     */
    val holder: LiveDataHolder by lazy {
        LiveDataHolder()
    }

    /**
     * launch tasks by coroutine
     */
    fun launchTask(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch { block() }

    override fun onCleared() {
        super.onCleared()
        // The scope is cancelled after super.onCleared, so coroutines started through launchTask
        // stop when the model is cleared.
        viewModelScope.cancel()
    }

    inner class LiveDataHolder {
        val stringLive: ObservableData<String> by lazy { ObservableData<String>() }

        val voidLive: ObservableData<Void> by lazy { ObservableData<Void>() }

        val altStringLive: ObservableData<String> by lazy { ObservableData<String>() }
    }

}
