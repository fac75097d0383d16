/*
 * Reacts only to the boot-completed broadcast, which it answers by scheduling the weather
 * notification work again through NotificationHelper; any other action, or a null context, leads
 * to no scheduling.
 */
package com.brilalio.qr.sensei.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification.NotificationHelper
import app.util2.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // 重启后重新注册定时任务
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            log("响应重启广播,启动天气常驻通知", "weather")
            // The scheduling call is launched on the main dispatcher rather than run inline in
            // onReceive.
            CoroutineScope(Dispatchers.Main).launch {
                context?.let {
                    NotificationHelper.scheduleWeatherNotificationWork(context)
                }
            }
        }
    }
}
