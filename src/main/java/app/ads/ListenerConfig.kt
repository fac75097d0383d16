/*
 * Collects optional Boolean-taking callbacks through a builder lambda: configure runs it on a
 * fresh Listeners and stores the result in build for callers to read.
 */
package app.ads

class ListenerConfig {

    /**
     * Reading this before configure has run throws UninitializedPropertyAccessException.
     */
    lateinit var build: Listeners

    fun configure(call: Listeners.() -> Unit) {
        val listeners = Listeners()
        listeners.call()
        // Each configure call replaces build, so callbacks from an earlier call are dropped, not
        // merged.
        build = listeners
    }

    inner class Listeners {
        var onStart: ((Boolean) -> Unit)? = null
            private set
        var onStop: ((Boolean) -> Unit)? = null
            private set
        var onPause: ((Boolean) -> Unit)? = null
            private set
        // Only readable; no setter function assigns it.
        var onResume: ((Boolean) -> Unit)? = null
            private set
        var onDestroy: ((Boolean) -> Unit)? = null
            private set
        var onError: ((Boolean) -> Unit)? = null
            private set

        /**
         * Setters overwrite, so calling one twice keeps only the last action.
         */
        fun onStart(action: (Boolean) -> Unit) {
            onStart = action
        }

        fun onPause(action: (Boolean) -> Unit) {
            onPause = action
        }

        fun onStop(action: (Boolean) -> Unit) {
            onStop = action
        }

        fun onDestroy(action: (Boolean) -> Unit) {
            onDestroy = action
        }

        fun onError(action: (Boolean) -> Unit) {
            onError = action
        }
    }
}
