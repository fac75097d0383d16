/*
 * Opens the app's screens under Robolectric and checks that each resumes with its data binding in
 * place. open builds an Intent, runs the activity through setup, drains the main looper so posted
 * work runs and asserts RESUMED. The first test checks what application startup leaves behind: a
 * Koin context, working AppSettings storage and, offline, scheduled token work.
 */
package com.brilalio.qr.sensei

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.work.WorkManager
import app.ui.dialog.ConfirmDialog
import app.util.AppSettings
import com.brilalio.qr.sensei.ad_activity.NativeAdActivity
import com.brilalio.qr.sensei.home.AboutActivity
import com.brilalio.qr.sensei.home.AppListActivity
import com.brilalio.qr.sensei.home.CreateCorrespondingTypeActivity
import com.brilalio.qr.sensei.home.CreateQrCodeActivity
import com.brilalio.qr.sensei.home.CreateQrTypeActivity
import com.brilalio.qr.sensei.home.H5Activity
import com.brilalio.qr.sensei.home.HistoryActivity
import com.brilalio.qr.sensei.home.HomeActivity
import com.brilalio.qr.sensei.home.ScanningResultsActivity
import com.brilalio.qr.sensei.home.SettingActivity
import com.brilalio.qr.sensei.home.SplashActivity
import com.obtevan.base_lib.activity.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest : AppTest() {

    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(application, cls)
        // Booleans keep their type; any other value, numbers too, is passed as its string form.
        extras.forEach { (key, value) -> if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, value.toString()) }
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The class name is the failure message, so a screen that does not resume is named.
        assertEquals(cls.simpleName, Lifecycle.State.RESUMED, (activity as androidx.lifecycle.LifecycleOwner).lifecycle.currentState)
        return activity
    }

    @Test
    fun applicationStartsAndTheSplashScreenResumes() {
        // A non-null global context shows Koin was started when the application was created.
        assertNotNull(GlobalContext.getOrNull())
        AppSettings.scanContent = "stored±1,"
        // The value is in the history's content±time form; reading it back shows storage works
        // before the splash opens.
        assertEquals("stored±1,", AppSettings.scanContent)
        open(SplashActivity::class.java)
        // offline, the token request fails and the re-register work is scheduled
        assertEquals(1, WorkManager.getInstance(application).getWorkInfosByTag("RegisterFcmToken").get().size)
    }

    @Test
    fun everyScreenOpensWithItsLayoutBound() {
        // Screens that take extras are opened once per variant, such as a result with and without
        // a time and each create type.
        val screens = listOf(
            open(HomeActivity::class.java),
            open(ScanningResultsActivity::class.java, "scanningResult" to "https://example.com", "scanningResultTime" to "1"),
            open(ScanningResultsActivity::class.java, "scanningResult" to "plain text"),
            open(HistoryActivity::class.java), open(SettingActivity::class.java), open(AboutActivity::class.java),
            open(CreateQrTypeActivity::class.java),
            open(CreateCorrespondingTypeActivity::class.java, "CreateQrType" to "createText"),
            open(CreateCorrespondingTypeActivity::class.java, "CreateQrType" to "createWebSite"),
            open(CreateCorrespondingTypeActivity::class.java, "CreateQrType" to "createWif"),
            open(AppListActivity::class.java), open(CreateQrCodeActivity::class.java, "qrContent" to "hello"),
            open(H5Activity::class.java, "h5url" to "https://example.com"), open(NativeAdActivity::class.java),
        )
        // bindingView must be a ViewDataBinding on each, so every layout is bound through data
        // binding.
        screens.forEach { assertTrue(it.javaClass.simpleName, (it as BaseActivity<*>).bindingView is ViewDataBinding) }

        val dialog = ConfirmDialog { }
        // screens[3] is HistoryActivity; the dialog needs a FragmentActivity's manager and a
        // drained looper before its Dialog exists.
        dialog.show((screens[3] as androidx.fragment.app.FragmentActivity).supportFragmentManager, "goGoogleStore")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)
    }
}
