/*
 * Robolectric tests of SplashActivity, together with the top-level helpers the other screen tests
 * in this package use. tap clears the view's stored click time before it clicks, nextStarted pops
 * the next started intent, and answerPermission builds PermissionRequestActivity from that intent.
 * The first test walks the policy agreement, a permanent camera denial and a later grant through
 * to HomeActivity; the second checks that a later run asks for the camera at once and logs the
 * notification click.
 */
package com.brilalio.qr.sensei.home

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ads.AdManager
import app.util.AppSettings
import com.brilalio.qr.sensei.AppTest
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.PermissionRequestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs the tasks already due on the main looper without moving the clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Clicks as a user would, past the 500 ms click throttle. */
fun Activity.tap(id: Int) {
    // Clearing the tag removes the last click time, so the throttle finds no earlier click and
    // repeated taps go through.
    requireViewById<View>(id).apply { setTag(com.obtevan.base_lib.R.id.click_time, null) }.performClick()
    idle()
}

fun Activity.nextStarted() = shadowOf(this).nextStartedActivity

/**
 * Consumes the next started intent, so it must follow right after a screen asks for a permission;
 * the returned permission activity is for the test to answer.
 */
fun Activity.answerPermission(): Activity = buildActivity(PermissionRequestActivity::class.java, nextStarted()).setup().get()

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AppTest() {

    // Kept so a test can drive the lifecycle beyond setup, down to destroy.
    private lateinit var controller: ActivityController<SplashActivity>

    private fun open(jump: String? = null) = buildActivity(SplashActivity::class.java,
        Intent(application, SplashActivity::class.java).putExtra("notificationClickJump", jump)).also { controller = it }.setup().get()

    @Test
    fun firstRunAgreesAsksForTheCameraAndOpensHome() {
        AppSettings.isFirstGoApp = false
        val splash = open()
        val icon = splash.requireViewById<ViewGroup>(R.id.layout_agree_policy).getChildAt(0) as ImageView
        splash.tap(R.id.btn_policy)
        // Each policy link opens the web page with its own h5url.
        assertEquals("https://docs-site.example/privacy.html", splash.nextStarted().getStringExtra("h5url"))
        splash.tap(R.id.btn_terms)
        assertEquals("https://docs-site.example/terms.html", splash.nextStarted().getStringExtra("h5url"))
        splash.tap(R.id.layout_agree_policy)
        // The agree box starts checked: the first tap unchecks it, so start then only shows the
        // please-agree toast.
        assertEquals(R.drawable.ic_check_off, shadowOf(icon.drawable).createdFromResId)
        splash.tap(R.id.tv_start)
        assertEquals(splash.getString(R.string.please_agree_policy), ShadowToast.getTextOfLatestToast())
        splash.tap(R.id.layout_agree_policy)
        assertEquals(R.drawable.ic_check_on, shadowOf(icon.drawable).createdFromResId)
        splash.tap(R.id.tv_start)

        // denied for good: the settings page opens; back from it still denied, Skip shows
        splash.answerPermission().onRequestPermissionsResult(1025, arrayOf(CAMERA), intArrayOf(-1))
        shadowOf(splash).receiveResult(splash.nextStarted(), Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(View.VISIBLE, splash.requireViewById<View>(R.id.tv_skip).visibility)
        splash.tap(R.id.tv_skip)
        shadowOf(application).grantPermissions(CAMERA)
        AdManager.splashAd.value = null // still loading: Home follows the animation
        splash.answerPermission()
        // Ten seconds covers the splash animation and any wait before Home starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val home = splash.nextStarted()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Home is started only once.
        assertTrue(generateSequence { splash.nextStarted() }.none { it.component == home.component })
        assertTrue(home.hasExtra("isShowAppOpen") && splash.isFinishing && AppSettings.isFirstGoApp)
        // the ad never came: its wait ends with the screen
        controller.pause().stop().destroy()
        idle()
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun laterRunAsksForTheCameraAtOnceAndLogsTheNotificationClick() {
        AppSettings.isFirstGoApp = true
        // isFirstGoApp set to true marks a later run, so the camera request starts as soon as the
        // screen opens.
        val splash = open("notClick")
        assertEquals(PermissionRequestActivity::class.java.name, splash.nextStarted().component!!.className)
        // The notClick jump is logged under the FA tag.
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg.contains("Notice_click") })
    }
}
