/*
 * Robolectric tests of the notification side: the daily check NotificationWork with its morning
 * and evening windows, the hourly weather notification fed by a local stub server, and Firebase
 * token and message handling. WorkManager runs in its test mode, so periodic work is released with
 * setPeriodDelayMet, and results are awaited with waitFor, which idles the main looper between
 * short sleeps. Notifications are read back from the shadowed NotificationManager by id: 100 for
 * pushed messages and 101 for the resident weather notification. setUp clears the pushed and FCM
 * flags, so each test starts with nothing pushed.
 */
package com.brilalio.qr.sensei.notification

import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.ads.locationServiceUrl
import app.ads.start
import app.ads.weatherServiceUrl
import app.log.LogLevel
import app.log.TagLogger
import app.util.AppSettings
import app.util.getTomorrowMorning10Millis
import app.util.getTomorrowMorning11Millis
import app.util2.ActivityMgr
import com.brilalio.qr.sensei.AppTest
import com.brilalio.qr.sensei.R
import com.brilalio.qr.sensei.home.HomeActivity
import com.brilalio.qr.sensei.home.SplashActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import weatherstub.WeatherStubServer
import java.io.IOException
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppTest() {
    private val manager get() = application.getSystemService(NotificationManager::class.java)!!
    private val workManager get() = WorkManager.getInstance(application)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun posted(id: Int) = shadowOf(manager).getNotification(id)
    /**
     * Title and text are read from the notification extras, where the platform keeps them under
     * these keys.
     */
    private fun texts(id: Int) = posted(id).extras.run { getString("android.title") to getString("android.text") }
    private val defaults get() = application.getString(R.string.push_default_title) to application.getString(R.string.push_default_content)

    /**
     * Polls up to 200 times, 50 ms apart, so about 10 s in all, because the work runs on
     * background threads; it fails with timed out if the condition never holds.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun runPeriodic(worker: Class<*>): WorkInfo {
        // Exactly one work is expected per worker class, tagged with the class name.
        val work = workManager.getWorkInfosByTag(worker.name).get().single()
        // The delay can only be released once the work is back in ENQUEUED, so the wait comes
        // first.
        waitFor { workManager.getWorkInfoById(work.id).get()!!.state == WorkInfo.State.ENQUEUED }
        // Marks the period as elapsed, so the test driver runs the work again.
        WorkManagerTestInitHelper.getTestDriver(application)!!.setPeriodDelayMet(work.id)
        return work
    }

    @Before
    fun setUp() {
        // the host's wall clock, which DateUtils.isToday reads, starts in 1970: set it to the machine's
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        AppSettings.hasItBeenPushed = false
        AppSettings.isFcmIsRunning = false
    }

    @Test
    fun homeSchedulesTheDailyCheckWhichStoresTomorrowsWindowAndPostsInsideIt() {
        AppSettings.recommendTodayString = ""
        // Opening Home queues the daily check.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // the test WorkManager runs the periodic check once when it is queued: its first run stores the window
        val work = workManager.getWorkInfosByTag(NotificationWork::class.java.name).get().single()
        waitFor { AppSettings.recommendTodayString.isNotEmpty() && workManager.getWorkInfoById(work.id).get()!!.state == WorkInfo.State.ENQUEUED }
        // The first run stores tomorrow at 10 as the day and 10 to 11 as the window, and it posts
        // nothing.
        assertEquals(getTomorrowMorning10Millis().toString(), AppSettings.recommendTodayString)
        assertEquals(getTomorrowMorning10Millis() to getTomorrowMorning11Millis(), AppSettings.millisNextEarlyMorning to AppSettings.millisNextEarlyMorningElevenClock)
        assertNull(posted(100))

        // the next day, inside the morning window
        val now = System.currentTimeMillis()
        // Today as the stored day, with a window from a minute ago to a minute ahead, puts the run
        // inside the window.
        AppSettings.recommendTodayString = now.toString()
        AppSettings.millisNextEarlyMorning = now - 60_000
        AppSettings.millisNextEarlyMorningElevenClock = now + 60_000
        runPeriodic(NotificationWork::class.java)
        waitFor { AppSettings.hasItBeenPushed }
        assertEquals(defaults, texts(100))
        // The content intent opens the splash screen with the notClick jump, and starting it logs
        // the click.
        val intent = shadowOf(posted(100).contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name to "notClick", intent.component!!.className to intent.getStringExtra("notificationClickJump"))
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg.contains("Notice_click") })
    }

    @Test
    fun theEveningWindowPostsOnceADayUnlessFcmRunsAndMovesTheSchedule() {
        val zone = TimeZone.getDefault()
        // A worker built directly, so runCheck can be called synchronously as often as needed.
        val check = TestListenableWorkerBuilder.from(application, NotificationWork::class.java).build()
        fun runAtLocalHour(hour: Int) {
            // Whole hours since the epoch, modulo 24, give the current UTC hour.
            val utcHour = (System.currentTimeMillis() / 3_600_000 % 24).toInt()
            // Picks the offset that makes the local hour equal hour, kept in -12 to +11: at 10 UTC
            // for hour 18, (18 - 10 + 36) % 24 - 12 = 8, giving GMT+08:00.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format((hour - utcHour + 36) % 24 - 12)))
            AppSettings.recommendTodayString = System.currentTimeMillis().toString()
            // An end of 0 puts the morning window in the past, so only the evening rule can post.
            AppSettings.millisNextEarlyMorningElevenClock = 0
            check.runCheck()
        }
        try {
            runAtLocalHour(14)
            // At 14:00 local nothing is pushed.
            assertFalse(AppSettings.hasItBeenPushed)
            AppSettings.isFcmIsRunning = true
            // With FCM running, 18:00 posts nothing but still marks the day pushed and moves the
            // stored day to tomorrow at 10.
            runAtLocalHour(18)
            assertNull(posted(100))
            assertTrue(AppSettings.hasItBeenPushed)
            assertEquals(getTomorrowMorning10Millis().toString(), AppSettings.recommendTodayString)
            check.runCheck()
            assertFalse("the moved day is not today: its pushed mark is cleared", AppSettings.hasItBeenPushed)
            AppSettings.isFcmIsRunning = false
            // Without FCM, 18:00 on a fresh day posts the default title and text.
            runAtLocalHour(18)
            assertEquals(defaults, texts(100))
        } finally {
            // The default zone belongs to the whole process, so it is restored even when an
            // assertion fails.
            TimeZone.setDefault(zone)
        }
    }

    private fun <T> withWeatherServer(block: (String) -> T): T {
        // Port 0 lets the stub take any free port; both service URLs point at it, and it stops
        // after the block, pass or fail.
        val server = WeatherStubServer.start(0)
        locationServiceUrl = server.baseUrl + "/json"
        weatherServiceUrl = server.baseUrl + "/v1/current.json"
        try {
            return block(server.baseUrl)
        } finally {
            server.stop()
        }
    }

    /** The resident notification's views as the system shows them. */
    private fun weather() = posted(101)?.contentView?.apply(application, FrameLayout(application))

    @Test
    fun afterBootTheHourlyWorkPostsTheTemperatureCityAndIcon() = withWeatherServer {
        // The boot broadcast queues the hourly weather work, which is then released to run.
        application.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        runPeriodic(WeatherNotificationWork::class.java)
        waitFor { weather() != null }
        val views = weather()!!
        // The temperature is shown with one decimal and the ℃ sign.
        assertEquals("24.0℃", views.findViewById<TextView>(R.id.temperatureWeatherNotific)!!.text.toString())
        assertEquals("Nanjing", views.findViewById<TextView>(R.id.cityWeatherNotific)!!.text.toString())
        // the icon the answer names (64 px), not the layout's own
        assertEquals(64, (views.findViewById<ImageView>(R.id.weatherImageNotific)!!.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun withoutWeatherTheNotificationHasNoneAndWithoutLocationThereIsNone() = withWeatherServer { base ->
        TagLogger.getInstance().setLevel(LogLevel.DEBUG)
        // With no location answer, no weather notification is posted at all.
        locationServiceUrl = "$base/none"
        start(application)
        waitFor { ShadowLog.getLogsForTag("weather").isNotEmpty() }
        assertNull(posted(101))

        locationServiceUrl = "$base/json"
        // With a location but no weather, the notification is still posted, with its temperature,
        // city and icon all hidden.
        weatherServiceUrl = "$base/none"
        start(application)
        waitFor { weather() != null }
        listOf(R.id.temperatureWeatherNotific, R.id.cityWeatherNotific, R.id.weatherImageNotific).forEach {
            assertEquals(View.GONE, weather()!!.findViewById<View>(it)!!.visibility)
        }
    }

    @Test
    fun theTokenIsSavedAtStartAndMessagesAndNewTokensReachTheService() {
        // The token is set only for initFcm and cleared even if it throws.
        FirebaseMessaging.getInstance().setServerToken("token-1")
        try {
            application.initFcm()
        } finally {
            FirebaseMessaging.getInstance().setServerToken(null)
        }
        idle()
        // initFcm stores the token and marks FCM as running.
        assertEquals("token-1" to true, AppSettings.fcmToken to AppSettings.isFcmIsRunning)

        // FCM hands each message to the service as an intent
        val message = Intent().putExtra("gcm.notification.title", "Sale")
        // A message with a title and a body shows both.
        val service = Robolectric.buildService(RegFirebaseMessagingService::class.java, Intent(message).putExtra("gcm.notification.body", "Today")).create()
        service.startCommand(0, 1)
        assertEquals("Sale" to "Today", texts(100))
        // A message with no body falls back to the default title and text, its own title included.
        service.withIntent(message).startCommand(0, 2)
        assertEquals(defaults, texts(100))
        // A new token replaces the stored one.
        service.get().onNewToken("token-2")
        assertEquals("token-2", AppSettings.fcmToken)
    }

    @Test
    fun theReRegisterWorkScheduledAtStartKeepsTryingUntilATokenComes() {
        ActivityMgr.finishAll() // one process per run: no activity of an earlier test
        idle()
        // offline at start, the token request failed and scheduled the work (see ScreensTest)
        val work = workManager.getWorkInfosByTag("RegisterFcmToken").get().single()
        // this host has no Play services, so the work's own check cannot pass: its token callback is driven
        val onTokenComplete = FcmReRegisterTokenWork::class.java.getDeclaredMethod("onTokenComplete", Task::class.java).apply { isAccessible = true }
        // A worker built directly, so the callback can be driven with finished tasks.
        val worker = TestListenableWorkerBuilder.from(application, FcmReRegisterTokenWork::class.java).build()
        AppSettings.isFcmIsRunning = true
        // A failed task clears the running flag and leaves the work queued for another try.
        onTokenComplete(worker, Tasks.forException<String>(IOException("SERVICE_NOT_AVAILABLE")))
        assertFalse(AppSettings.isFcmIsRunning)
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfoById(work.id).get()!!.state)
        // A token is stored, the flag is set again and the queued work is cancelled.
        onTokenComplete(worker, Tasks.forResult("token-3"))
        assertEquals("token-3" to true, AppSettings.fcmToken to AppSettings.isFcmIsRunning)
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(work.id).get()!!.state)
    }
}
