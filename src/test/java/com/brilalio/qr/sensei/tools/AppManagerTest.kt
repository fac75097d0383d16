/*
 * Drives a Robolectric run of the app leaving for the background and coming back. A home activity
 * is set up, stopped, and restarted after one idle second. The restart must start the splash
 * activity with AppOpenAd set and finish home. The splash is then built from that intent and,
 * after five idle seconds, must start home with isShowAppOpen set. Setting up that home must log
 * Close_int_Hot_start under the FA tag and leave AdManager.appOpenAdLive empty.
 */
package com.brilalio.qr.sensei.tools

import android.os.Looper
import androidx.startup.InitializationProvider
import app.ads.AdManager
import app.util2.ActivityMgr
import com.brilalio.qr.sensei.AppTest
import com.brilalio.qr.sensei.home.HomeActivity
import com.brilalio.qr.sensei.home.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppManagerTest : AppTest() {

    @Test
    fun backFromBackgroundReopensTheSplashWhichShowsTheAppOpenAdOnHome() {
        // the manifest's startup provider starts the process lifecycle, as the system does
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.brilalio.qr.sensei.androidx-startup")
        // one process per run: no activity of an earlier test is counted or kept
        AppManager::class.java.getDeclaredField("startedActivityCount").apply { isAccessible = true }.setInt(null, 0)
        ActivityMgr.finishAll()
        // The shadow main looper lets the test run posted main-thread work at chosen points and
        // move its clock forward.
        val looper = shadowOf(Looper.getMainLooper())

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        looper.idle()
        // A plain first setup of home must start nothing. Any activity read below then comes from
        // the restart alone.
        assertNull(shadowOf(application).nextStartedActivity)
        home.pause().stop()
        // Moves the main looper's clock one second forward while home is stopped. Work posted for
        // that span runs before the restart.
        looper.idleFor(Duration.ofSeconds(1))
        home.restart()
        looper.idle()
        // nextStartedActivity takes the oldest started intent off the shadow application's queue.
        // A second read would not see it again.
        val splashIntent = shadowOf(application).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splashIntent.component!!.className)
        assertTrue(splashIntent.getBooleanExtra("AppOpenAd", false))
        assertTrue(home.get().isFinishing)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        // Five seconds of looper time let delayed work in the splash run before its started intent
        // is read.
        looper.idleFor(Duration.ofSeconds(5))
        // Read from the splash's own shadow, since that activity is the one that started home.
        val homeIntent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, homeIntent.component!!.className)
        assertTrue(homeIntent.getBooleanExtra("isShowAppOpen", false))
        Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup()
        looper.idle()
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg.contains("Close_int_Hot_start") })
        assertNull(AdManager.appOpenAdLive.value)
    }
}
