/*
 * Measures the screen in pixels and throttles repeated clicks on each view. Both measure methods
 * default to the top tracked activity, or else the application context, and return 0 when
 * measuring throws.
 */
package app.util2

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.obtevan.base_lib.R
import java.util.Calendar

object ScreenUtils {

    private var clickTimeTagKey = R.id.click_time

    /**
     * Measured once, when the object is first used, and never refreshed afterwards.
     */
    var screenHeight = measureScreenHeight()
        private set

    fun measureScreenHeight(context: Context = ActivityMgr.currentActivity() ?: ActivityMgr.getAppContext()): Int =
            try {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outMetrics = DisplayMetrics()
                // From API 30 the context's display gives real metrics, which include the system
                // bar areas; if the context has no display, the metrics stay empty and 0 is
                // returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    context.display?.getRealMetrics(outMetrics)
                } else {
                    @Suppress("DEPRECATION")
                    wm.defaultDisplay.getMetrics(outMetrics)
                }
                outMetrics.heightPixels
            } catch (e: Exception) {
                0
            }

    fun measureScreenWidth(context: Context = ActivityMgr.currentActivity() ?: ActivityMgr.getAppContext()): Int =
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display?.getRealMetrics(outMetrics)
            } else {
                @Suppress("DEPRECATION")
                wm.defaultDisplay.getMetrics(outMetrics)
            }
            outMetrics.widthPixels
        } catch (e: Exception) {
            0
        }

    /** fast click control */
    fun clickThrottled(view: View, interval: Int = 500, action: () -> Unit) {
        // The last accepted click time is kept in the view's tag, so each view throttles on its
        // own. With interval 500, clicks at 1000 and 1400 ms run the action once, and a click at
        // 1501 runs it again, because the tag changes only when the action runs.
        val time = view.getTag(clickTimeTagKey) as? Long ?: 0L//上次点击的时间
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - time > interval) {
            view.setTag(clickTimeTagKey, currentTime)
            action.invoke()
        }
    }
}
