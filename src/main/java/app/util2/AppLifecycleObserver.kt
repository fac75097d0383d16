/*
 * One shared instance joins ProcessLifecycleOwner on attach, which must run on the main thread. It
 * then gets onStart when the app's first activity starts and onStop after its last one stops, and
 * logs each under the tag lifecycle.
 */
package app.util2

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/** Logs when the app comes to the foreground and goes to the background. */
class AppLifecycleObserver private constructor() : DefaultLifecycleObserver {

    fun attach(application: Application) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        log("app foreground", "lifecycle")
    }

    override fun onStop(owner: LifecycleOwner) {
        log("app background", "lifecycle")
    }

    companion object {
        private val instance = AppLifecycleObserver()

        fun getInstance() = instance
    }
}
