/*
 * Gson conversion helpers that pass any failure's message to log under the JSON tag at error level
 * and return null instead of throwing.
 */
package app.util2

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

fun <T> String.fromJson(cls: Class<T>): T? = try {
    Gson().fromJson(this, cls)
} catch (e: JsonSyntaxException) {
    e.message?.log("JSON", Log.ERROR)
    null
} catch (e: Exception) {
    e.message?.log("JSON", Log.ERROR)
    null
}

fun Any.toJson(): String? = try {
    Gson().toJson(this)
} catch (e: JsonSyntaxException) {
    e.message?.log("JSON", Log.ERROR)
    null
} catch (e: Exception) {
    e.message?.log("JSON", Log.ERROR)
    null
}
