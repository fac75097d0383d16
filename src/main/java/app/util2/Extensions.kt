/*
 * Small helpers used across the app: logging through TagLogger, toasts posted to the main thread,
 * date formatting, day counts, and checks on strings and times.
 */
package app.util2

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.log.TagLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/** A LiveData holder created with no value. */
typealias ObservableData<T> = MutableLiveData<T>

/**
 * Defaults to DEBUG under the tag app; TagLogger drops the message when its level is higher.
 */
fun String.log(tag: String = "app", level: Int = android.util.Log.DEBUG) =
    TagLogger.getInstance().log(tag, this, level)

fun log(msg: String, tag: String = "app") = msg.log(tag)

@JvmName("showToastOf")
fun String.showToast() = showToast(this)

fun showToast(text: String) {
    // Posting to the main looper lets this be called from any thread.
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(ActivityMgr.getAppContext(), text, Toast.LENGTH_SHORT).show()
    }
}

fun formatTime(millis: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

/** Whole days between two "yyyy-MM-dd HH:mm" times, in either order. */
fun daysBetween(first: String, second: String): Long {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    // The difference is absolute and truncated: times 47 hours apart give 1. Unparseable text
    // throws ParseException.
    return TimeUnit.MILLISECONDS.toDays(abs(format.parse(second)!!.time - format.parse(first)!!.time))
}

fun isValid(str: String?): Boolean = !str.isNullOrBlank()

fun isToday(millis: Long): Boolean = DateUtils.isToday(millis)
