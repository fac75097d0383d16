package com.brilalio.qr.sensei.notification

import app.notification.NotificationHelper
import app.util.AppSettings
import app.util2.log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class RegFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * remoteMessage是消息通知
     */
    override fun o(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        data.isEmpty()
        // Only the notification payload is shown and the data map is ignored, so data-only
        // messages produce nothing.
        if (remoteMessage.Q() != null) {
            remoteMessage.Q()?.let { notification ->
                val title = notification.c()
                val message = notification.a()
                NotificationHelper.showNotificationWithDefaults(this, title, message)
            }
        }
    }

    override fun n() {
        super.n()
    }

    /**
     * token刷新时保存新的token
     */
    override fun q(token: String) {
        // The refreshed token is saved but the FCM running flag is left unchanged.
        logAndSaveToken(token)
    }

    private fun logAndSaveToken(token: String) {
        log("当前打印toke 为$token", "FcmWork")
        AppSettings.saveFcmToken(token)
    }
}
