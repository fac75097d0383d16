/*
 * Worker that logs a message, then hands its context to start from app.ads and reports success
 * once that call returns.
 */
package com.brilalio.qr.sensei.notification

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.ads.start
import app.util2.log

class WeatherNotificationWork(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    val appContext: Context = context

    override suspend fun doWork(): Result {
        log("调用网络请求，启动天气常驻通知", "weather")
        start(appContext)
        return Result.success()
    }
}
