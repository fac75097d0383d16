/*
 * Sends fixed Firebase Analytics events for ad opens and closes, notification taps and the rate-us
 * dialog. Each method builds a one-entry Bundle whose key repeats the event name and whose value
 * is a fixed text label, then logs it through the shared analytics instance. No method takes
 * arguments, so every call of a given method sends an identical event.
 */
package app.ads

import android.os.Bundle
import app.util2.ActivityMgr
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsEvents {

    /**
     * Created on the first logged event from ActivityMgr's app context, so that context must be
     * available by then. The default lazy mode creates the instance once, even across threads.
     */
    val analytics by lazy { FirebaseAnalytics.getInstance(ActivityMgr.getAppContext()) }

    fun logOpenCheckIn() {
        val bundle = Bundle()
        bundle.putString("Open_int_check_in", "打开签到ad")
        analytics.logEvent("Open_int_check_in", bundle)
    }

    fun logOpenHotStart() {
        val bundle = Bundle()
        bundle.putString("Open_int_Hot_start", "打开热启ad")
        analytics.logEvent("Open_int_Hot_start", bundle)
    }

    fun logOpenColdStart() {
        val bundle = Bundle()
        bundle.putString("Open_int_Cold_start", "打开冷启ad")
        analytics.logEvent("Open_int_Cold_start", bundle)
    }

    fun logCloseCheckIn() {
        val bundle = Bundle()
        bundle.putString("Close_int_check_in", "关闭签到ad")
        analytics.logEvent("Close_int_check_in", bundle)
    }

    fun logOpenNatCheckIn() {
        val bundle = Bundle()
        bundle.putString("Open_nat_check_in", "打开签到原生ad")
        analytics.logEvent("Open_nat_check_in", bundle)
    }

    fun logCloseHotStart() {
        val bundle = Bundle()
        bundle.putString("Close_int_Hot_start", "离开热启ad")
        analytics.logEvent("Close_int_Hot_start", bundle)
    }

    fun logCloseColdStart() {
        val bundle = Bundle()
        bundle.putString("Close_int_Cold_start", "关闭冷启ad")
        analytics.logEvent("Close_int_Cold_start", bundle)
    }

    fun logNoticeClick() {
        val bundle = Bundle()
        bundle.putString("Notice_click", "点击推送进入APP")
        analytics.logEvent("Notice_click", bundle)
    }

    fun logPermanentNoticeClick() {
        val bundle = Bundle()
        bundle.putString("Permanent_Notice_click", "点击常驻通知进入APP")
        analytics.logEvent("Permanent_Notice_click", bundle)
    }

    /**
     * rate_us_close and rate_us_open are separate events, so closes and opens are counted apart.
     */
    fun logRateUsClose() {
        val bundle = Bundle()
        bundle.putString("rate_us_close", "用户关闭去googlePlay商店弹窗")
        analytics.logEvent("rate_us_close", bundle)
    }

    fun logRateUsOpen() {
        val bundle = Bundle()
        bundle.putString("rate_us_open", "用户点击去googlePlay商店按钮")
        analytics.logEvent("rate_us_open", bundle)
    }

}
