/*
 * Decides on each run whether to show a locally built push notification, with at most one per day,
 * inside a morning or an evening window. doWork runs runCheck on the IO dispatcher and asks
 * WorkManager to retry on any throwable. runCheck reads the stored day and the morning bounds from
 * AppSettings. It shares the hasItBeenPushed flag between both windows and moves the schedule
 * forward through saveScheduleSettings.
 */
package com.brilalio.qr.sensei.notification

import android.content.Context
import android.text.format.DateUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notification.NotificationHelper
import app.util.AppSettings
import app.util.getEvening6pmMillis
import app.util.getEvening7pmMillis
import app.util.getTomorrowMorning10Millis
import app.util.getTomorrowMorning11Millis
import app.util2.isToday
import app.util2.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查推送条件，在上午10-11点或下午6-7点之间推送通知
 */
class NotificationWork(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    private val appContext: Context = context

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                runCheck()
                Result.success()
            } catch (e: Throwable) {
                Result.retry()
            }
        }
    }

    fun runCheck() {
        log("查看推送条件", "Task")
        val currentTime: Long = System.currentTimeMillis()
        // 判断代码
        var timePoint = AppSettings.millisNextEarlyMorning
        var timePoint11 = AppSettings.millisNextEarlyMorningElevenClock
        val timePointString = AppSettings.recommendTodayString
        // An empty stored day means no schedule exists yet, so the else branch only sets one and
        // shows nothing on this run.
        if (timePointString.isNotEmpty()) {
            if (isToday(timePointString.toLong())) {
                // 如果时间是早十点和十一点之间
                if (timePoint <= currentTime && currentTime <= timePoint11) {
                    // 如果当前没有推送
                    if (!AppSettings.hasItBeenPushed) {
                        // 如果fcm没有运行，那么就执行原生
                        if (!AppSettings.isFcmIsRunning) {
                            // The notification is shown only while isFcmIsRunning is false, yet
                            // the flag below is set either way, so an active FCM token still
                            // counts as today's push.
                            NotificationHelper.showPushNotification(appContext)
                            log(
                                "满足条件,当前时间在上午10-11点之内\n" +
                                        "推送通知", "Task"
                            )
                        }
                        // 记录今天已经推送过了
                        AppSettings.hasItBeenPushed = true
                    }
                }
                // 时间约束同上
                val timePoint6 = getEvening6pmMillis()
                // The morning push sets the same flag, so a day that already pushed in the morning
                // skips the evening window.
                val timePoint7 = getEvening7pmMillis()
                // 如果当前时间在晚上六点和七点之间
                if (currentTime <= timePoint7 && timePoint6 <= currentTime) {
                    // 如果当前没有推送
                    if (!AppSettings.hasItBeenPushed) {
                        // 如果fcm没有运行，那么就执行原生
                        if (!AppSettings.isFcmIsRunning) {
                            NotificationHelper.showPushNotification(appContext)
                            log(
                                "满足条件，当前时间在下午6-7点之内\n" +
                                        "推送通知", "Task"
                            )
                        }
                        // 记录今天已经推送过了
                        AppSettings.hasItBeenPushed = true
                    }
                    // Entering the evening window moves the stored day and both bounds to the next
                    // day, so later runs compare against those values.
                    saveScheduleSettings()
                }
            } else {
                // 如果记录的日期不是今天
                // 1.设置标识当天的天气为没有被推送过
                AppSettings.hasItBeenPushed = false
                // 2.重新设置时间节点
                saveScheduleSettings()
                // A stored day already past (its evening run was missed) gives way to today's
                // window, so today still gets its notification.
                if (timePointString.toLong() < currentTime) {
                    // Example: if getTomorrowMorning10Millis returns T, the morning bound becomes
                    // T − 86,400,000, one DateUtils.DAY_IN_MILLIS earlier. The stored day becomes
                    // the current time, so the next run's today check can match it.
                    AppSettings.recommendTodayString = currentTime.toString()
                    AppSettings.millisNextEarlyMorning = getTomorrowMorning10Millis() - DateUtils.DAY_IN_MILLIS
                    AppSettings.millisNextEarlyMorningElevenClock = getTomorrowMorning11Millis() - DateUtils.DAY_IN_MILLIS
                }
            }
        } else {
            // 还没有记录，初始化时间节点
            saveScheduleSettings()
        }
    }

    /**
     * Points the schedule at the next day's morning window; recommendTodayString and
     * millisNextEarlyMorning get the same value.
     */
    private fun saveScheduleSettings() {
        // 设置当前日期的今天字符串
        AppSettings.recommendTodayString = getTomorrowMorning10Millis().toString()
        // 同时起点10
        AppSettings.millisNextEarlyMorning = getTomorrowMorning10Millis()
        AppSettings.millisNextEarlyMorningElevenClock = getTomorrowMorning11Millis()
    }
}
