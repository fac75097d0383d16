package app.log

import android.util.Log

/** Levels in android.util.Log's order; NONE silences every message. */
enum class LogLevel(val priority: Int) {
    /**
     * NONE's priority is above every real priority, so no message passes the check.
     */
    VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR), NONE(Int.MAX_VALUE)
}

/** The app-wide logger that app.util2.log writes through; its level decides what is printed. */
class TagLogger private constructor() {

    /**
     * Starts at VERBOSE, so everything prints until setLevel is called.
     */
    private var level = LogLevel.VERBOSE

    fun setLevel(level: LogLevel) {
        this.level = level
    }

    fun log(tag: String, msg: String, priority: Int = Log.DEBUG) {
        // Messages at or above the level print: at WARN, WARN and ERROR print, DEBUG does not.
        if (priority >= level.priority) {
            Log.println(priority, tag, msg)
        }
    }

    companion object {
        private val instance = TagLogger()

        fun getInstance() = instance
    }
}
