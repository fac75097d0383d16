/*
 * Builds and posts two kinds of notification and schedules the periodic background work around
 * them. The plain push notification and the persistent weather notification each use their own
 * channel id, PendingIntent request code (1 and 2) and notification id (100 and 101), so posting
 * one never replaces the other, while posting the same kind again replaces the earlier one. Both
 * open SplashActivity with a "notificationClickJump" extra whose value tells the two apart. The
 * scheduling methods enqueue periodic WorkManager requests, and the token re-registration request
 * carries a tag so that it can later be cancelled by that tag.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import app.util.downloadBitmap
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.jeremyliao.liveeventbus.R
import com.brilalio.qr.sensei.home.SplashActivity
import com.brilalio.qr.sensei.notification.FcmReRegisterTokenWork
import com.brilalio.qr.sensei.notification.NotificationWork
import com.brilalio.qr.sensei.notification.WeatherNotificationWork
import com.brilalio.qr.sensei.tools.bean.NotifyWeatherInfoBean
import java.util.concurrent.TimeUnit

object NotificationHelper {

    /**
     * Show a notification, falling back to the default title and content text when either is missing
     */
    fun showNotificationWithDefaults(context: Context, title: String?, content: String?) {
        // Defaults are used for both fields together: if the title is "Hi" and the content is "",
        // the notification shows the default title and the default content, not "Hi".
        if (title.isNullOrEmpty() || content.isNullOrEmpty()) {
            showPushNotification(context)
        } else {
            showPushNotification(context, title, content)
        }
    }

    /**
     * Show a notification
     */
    fun showPushNotification(context: Context, title: String = context.getString(2131755219), content: String = context.getString(2131755218)) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On Android O and later the builder is tied to the "notificationPushApp" channel, which
        // is only created further down, before notify is called.
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, "notificationPushApp")
        } else {
            Notification.Builder(context)
        }

        //jump to SplashActivity
        val notifyIntent = Intent(context, SplashActivity::class.java)
        val bundle = Bundle()
        // tell SplashActivity the launch came from this notification
        bundle.putString("notificationClickJump", "notClick")
        notifyIntent.putExtras(bundle)
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 1 and makes a
        // new one, so the extras are always current. The weather notification uses code 2, which
        // keeps the two intents separate.
        val pendingIntent = PendingIntent.getActivity(context, 1,
                notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        //prepare notification
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(content)
        // A small icon is required for the notification to be posted. Auto-cancel removes the
        // notification when it is tapped.
        notificationBuilder.setSmallIcon(2131165390)
                .setTicker(context.getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
        notificationBuilder.setContentIntent(pendingIntent)
        //The notification content is visible on the lockScreen
        notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)

        // The priority applies only below Android O; from O onward the channel importance decides.
        notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT)

        // Android O calls createNotificationChannel, it is intended for notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the importance and behaviour it was
            // first given, so these settings only take effect the first time.
            val notificationChannel = NotificationChannel("notificationPushApp", "pushApp", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.setBypassDnd(true)//set show even in DND mode
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The fixed id 100 means each new push replaces the one already shown instead of stacking.
        notificationManager.notify(100, notificationBuilder.build())
    }

    /**
     * Show a permanent notification: Weather information
     */
    fun showResidentWeatherNotification(context: Context, notifyWeatherInfoBean: NotifyWeatherInfoBean?) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Weather updates use a separate channel, so their silent settings do not affect ordinary
        // pushes.
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, "residentNotificationPushApp")
        } else {
            Notification.Builder(context)
        }

        //prepare custom view
        val notificationView = RemoteViews(context.packageName, 2131427370)

        //set data
        if (notifyWeatherInfoBean == null) {
            // With no weather data, only the description text set below stays visible.
            notificationView.setViewVisibility(R.id.temperatureWeatherNotific, View.GONE)
            notificationView.setViewVisibility(R.id.cityWeatherNotific, View.GONE)
            notificationView.setViewVisibility(R.id.weatherImageNotific, View.GONE)

        } else {
            notificationView.setViewVisibility(R.id.temperatureWeatherNotific, View.VISIBLE)
            notificationView.setViewVisibility(R.id.cityWeatherNotific, View.VISIBLE)
            notificationView.setViewVisibility(R.id.weatherImageNotific, View.VISIBLE)

            // The text is the temperature's toString followed by "℃", so a value of 23 shows as
            // "23℃".
            notificationView.setTextViewText(R.id.temperatureWeatherNotific,
                    notifyWeatherInfoBean.currentTemperature.toString() + "℃")
            notificationView.setTextViewText(R.id.cityWeatherNotific, notifyWeatherInfoBean.city)
            // The bitmap is fetched before the notification is built. If the result is null, the
            // image view stays visible with whatever image the layout gives it.
            val bitmap = downloadBitmap(notifyWeatherInfoBean.iconCode)
            if (bitmap != null) {
                notificationView.setImageViewBitmap(R.id.weatherImageNotific, bitmap)
            }
        }

        val description = context.resources.getString(2131755182)
        // The description resource is parsed as HTML, so any markup in it is rendered as styled
        // text in the remote view.
        notificationView.setTextViewText(R.id.click_notification_weather_description, Html.fromHtml(description))

        // setCustomContentView exists only from Android N; older versions fall back to setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setCustomContentView(notificationView)
        } else {
            notificationBuilder.setContent(notificationView)
        }

        //jump to SplashActivity
        val notifyIntent = Intent(context, SplashActivity::class.java)
        val bundle = Bundle()
        bundle.putString("notificationClickJump", "notWeatherClick")
        notifyIntent.putExtras(bundle)
        val pendingIntent = PendingIntent.getActivity(context, 2, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        notificationBuilder.setSmallIcon(2131165390)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
        // Ongoing with no auto-cancel: the user cannot swipe the notification away, and tapping it
        // does not remove it. It stays until it is replaced or cancelled by id 101.
        notificationBuilder.setOngoing(true)
        notificationBuilder.setContentIntent(pendingIntent)

        notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT)
        notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)

        //set message prompt
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setSound(null, null)

        // Android O calls createNotificationChannel, it is intended for notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("residentNotificationPushApp", "residentPushApp",
                    NotificationManager.IMPORTANCE_DEFAULT)

            // Vibration, lights and sound are all turned off on the channel, which matches the
            // builder's null sound below Android O.
            notificationChannel.enableVibration(false)
            notificationChannel.enableLights(false)
            notificationChannel.vibrationPattern = longArrayOf(0L)
            notificationChannel.setBypassDnd(true)
            notificationChannel.setSound(null, null)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Reposting under id 101 updates the weather notification in place.
        notificationManager.notify(101, notificationBuilder.build())
    }


    // ---- Help methods ---- //

    /**
     * Schedule regular work
     */
    fun scheduleNotificationWork(context: Context) {
        // Plain enqueue, not a unique-work enqueue, so every call adds another independent
        // 30-minute request next to any already queued.
        val workRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(NotificationWork::class.java, 30L, TimeUnit.MINUTES)
                .build()
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    fun scheduleFcmReRegisterWork(context: Context) {
        // The "RegisterFcmToken" tag is what cancelFcmReRegisterWork uses to find this request.
        val workRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(FcmReRegisterTokenWork::class.java, 30L, TimeUnit.SECONDS)
                .addTag("RegisterFcmToken")
                .build()
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    /**
     * Schedule hourly work for updating resident notification
     */
    fun scheduleWeatherNotificationWork(context: Context) {
        // Like the other schedulers, every call adds a new hourly request rather than replacing an
        // existing one.
        val workRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(WeatherNotificationWork::class.java, 1L, TimeUnit.HOURS)
                .build()
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    fun cancelFcmReRegisterWork() {
        // Cancels every request carrying the tag, including duplicates. The no-argument
        // getInstance needs WorkManager to be initialised already.
        WorkManager.getInstance().cancelAllWorkByTag("RegisterFcmToken")
    }
}
