/*
 * Receives Firebase Cloud Messaging callbacks for the app. An incoming message with a notification
 * payload is shown through NotificationHelper using its title and body, and a data-only message
 * displays nothing. A refreshed token is logged and written to AppSettings.fcmToken, the same
 * setting that FcmReRegisterTokenWork fills.
 */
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
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        data.isEmpty()
        if (remoteMessage.notification != null) {
            remoteMessage.notification?.let { notification ->
                val title = notification.title
                val message = notification.body
                // Title and body may be null here, and they are passed on unchanged.
                NotificationHelper.showNotificationWithDefaults(this, title, message)
            }
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    /**
     * token刷新时保存新的token
     */
    override fun onNewToken(token: String) {
        logAndSaveToken(token)
    }

    private fun logAndSaveToken(token: String) {
        log("当前打印toke 为$token", "FcmWork")
        AppSettings.fcmToken = token
    }
}
