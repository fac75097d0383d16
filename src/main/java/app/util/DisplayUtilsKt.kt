/*
 * Binding helpers that fill a TextView with a formatted timestamp and an ImageView with an icon
 * chosen from a type string or from content.
 */
@file:JvmName("DisplayUtilsKt")

package app.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import app.util2.formatTime

/**
 * The text is built from three formatTime calls into the pattern "dd MM月,yyyy HH:mm:ss".
 */
fun setDateText(view: TextView, millis: Long) {
    view.text = formatTime(millis, "dd") + " " + formatTime(millis, "MM") + "月," +
        formatTime(millis, "yyyy HH:mm:ss")
}

fun setIconForType(view: ImageView, type: String) {
    // If the view has no context, nothing is set. "typeNoNormal" and any unrecognised type share
    // the same drawable.
    view.context?.let { context ->
        val drawable = when (type) {
            "typeUrl" -> context.resources.getDrawable(2131165412, null)
            "typePass" -> context.resources.getDrawable(2131165413, null)
            "typeEmail" -> context.resources.getDrawable(2131165343, null)
            "typeNoNormal" -> context.resources.getDrawable(2131165409, null)
            else -> context.resources.getDrawable(2131165409, null)
        }
        view.setImageDrawable(drawable)
    }
}

fun setIconForContent(view: ImageView, content: String) {
    // The type found by detectContentType goes through the same mapping as setIconForType.
    val type = detectContentType(content)
    setIconForType(view, type)
}

fun applyDrawable(view: ImageView, drawable: Drawable?) {
    view.setImageDrawable(drawable)
}
