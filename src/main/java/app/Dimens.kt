/*
 * Turns dp into whole pixels, rounding to nearest: 3dp at density 1.5 gives 5.
 */
package app

import android.content.Context
import android.content.res.Resources

fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()

fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
