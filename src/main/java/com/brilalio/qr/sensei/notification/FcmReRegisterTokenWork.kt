/*
 * Background job that refreshes the FCM token and then cancels its own scheduled work. doWork
 * launches a main-thread coroutine that needs a current activity, asks Google Play services to
 * become available, and then requests the token. onTokenComplete records the result in
 * AppSettings: the token itself and isFcmIsRunning, which NotificationWork reads to decide whether
 * to show its own notification.
 */
package com.brilalio.qr.sensei.notification

import android.app.Activity
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notification.NotificationHelper
import app.util.AppSettings
import app.util2.ActivityMgr
import app.util2.log
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 重新获取fcm token，成功后取消这个work
 */
class FcmReRegisterTokenWork(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    /**
     * 重启fcm注册
     */
    private fun reRegisterToken() {
        // 异步操作
        CoroutineScope(Dispatchers.Main).launch {
            // 第一步必须确保谷歌服务是否可用
            val activity: Activity? = ActivityMgr.currentActivity()
            // With no current activity the block is skipped, so no token is fetched and the work
            // is not cancelled.
            activity?.let {
                val api = GoogleApiAvailability.getInstance()
                val taskResultResponse = api.makeGooglePlayServicesAvailable(activity)
                log("当前google play server是否可用${taskResultResponse.isSuccessful}", "FcmWork")
                if (taskResultResponse.isSuccessful) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        onTokenComplete(task)
                    }
                } else {
                    // 如果不可用，那么立即结束掉这个任务
                    NotificationHelper.cancelFcmReRegisterWork()
                }
            }
        }
    }

    /**
     * A failed fetch clears isFcmIsRunning and returns before cancelling, which leaves the work
     * scheduled for another run.
     */
    private fun onTokenComplete(task: Task<*>) {
        if (!task.isSuccessful) {
            AppSettings.isFcmIsRunning = false
            log("Fetching FCM registration token failed ${task.exception}")
            return
        }
        val token = task.result as String
        log("当前注册->$token", "FcmWork")
        AppSettings.fcmToken = token
        AppSettings.isFcmIsRunning = true
        // 注册完成后，立刻取消掉work
        NotificationHelper.cancelFcmReRegisterWork()
    }

    /**
     * Returns success as soon as the coroutine is launched, so the token outcome never changes
     * this Result.
     */
    override fun doWork(): Result {
        reRegisterToken()
        return Result.success()
    }
}
