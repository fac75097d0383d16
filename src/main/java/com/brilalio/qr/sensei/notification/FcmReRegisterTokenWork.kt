package com.brilalio.qr.sensei.notification

import android.app.Activity
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notification.NotificationHelper
import app.util.AppSettings
import app.util2.ActivityMgr
import app.util2.log
import c.e.b.b.d.c_2
import c.e.b.b.l.l
import com.google.firebase.messaging.FirebaseMessaging
import g.a.h_2
import g.a.j0
import g.a.x0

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
        h_2.d(j0.a(x0.c())) {
            // 第一步必须确保谷歌服务是否可用
            val temp: Activity? = ActivityMgr.getCurrentActivity()
            // With no current activity nothing runs and the work is not cancelled, so it is
            // attempted again on the next run.
            temp?.let {
                val api = c_2.m()
                val taskResultResponse = api.n(temp)
                log("当前google play server是否可用${taskResultResponse.p()}", "FcmWork")
                if (taskResultResponse.p()) {
                    // The token arrives asynchronously in onTokenComplete, after doWork has
                    // already returned.
                    FirebaseMessaging.f().h().b { task ->
                        onTokenComplete(task)
                    }
                } else {
                    // 如果不可用，那么立即结束掉这个任务
                    NotificationHelper.cancelFcmReRegisterWork()
                }
            }
        }
    }

    private fun onTokenComplete(task: l<*>) {
        // On failure the work is left scheduled so a later run can retry, and FCM is marked as not
        // running.
        if (!task.p()) {
            AppSettings.saveFcmIsRunning(false)
            log("Fetching FCM registration token failed ${task.k()}")
            return
        }
        // A successful task is cast straight to String, so a non-string result would throw here.
        val token = task.l() as String
        log("当前注册->$token", "FcmWork")
        AppSettings.saveFcmToken(token)
        AppSettings.saveFcmIsRunning(true)
        // 注册完成后，立刻取消掉work
        NotificationHelper.cancelFcmReRegisterWork()
    }

    override fun doWork(): Result {
        // Success is reported even though the token request is still pending, so success here only
        // means the request was started.
        reRegisterToken()
        return Result.success()
    }
}
