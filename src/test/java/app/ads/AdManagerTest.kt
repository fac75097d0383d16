/*
 * Runs AdManager and the screens that show ads, draining the main looper after each step so posted
 * callbacks run. The first test clears the ad holders, loads ads as a new user and then as a
 * returning one, and walks the home, web, history, result and native-ad screens. The second test
 * checks that callbacks from two ad calls stay with their own callers.
 */
package app.ads

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.util.AppSettings
import com.brilalio.qr.sensei.AppTest
import com.brilalio.qr.sensei.R
import com.brilalio.qr.sensei.ad_activity.NativeAdActivity
import com.brilalio.qr.sensei.home.H5Activity
import com.brilalio.qr.sensei.home.HistoryActivity
import com.brilalio.qr.sensei.home.HomeActivity
import com.brilalio.qr.sensei.home.ScanningResultsActivity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagerTest : AppTest() {
    /**
     * Runs everything posted to the main looper, ad-load callbacks included, before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun adsLoadAndTheScreensShowThemWithTheirCallbacks() {
        // AdManager's holders live in a singleton, so they are cleared first to make the checks
        // below depend on this run's loads.
        listOf(AdManager.firstInstallAd, AdManager.splashAd, AdManager.scanResultAd).forEach { it.value = null }
        AdManager.nativeAd.value = null
        AdManager.appOpenAdLive.value = null
        AppSettings.adAppOpenRequestTime = ""
        AdManager.loadAd(application, isNewUser = true)
        idle()
        // A new user gets the first-install, scan-result, native and app-open ads but no splash
        // ad.
        assertNull(AdManager.splashAd.value)
        listOf(AdManager.firstInstallAd, AdManager.scanResultAd, AdManager.nativeAd, AdManager.appOpenAdLive).forEach { assertNotNull(it.value) }
        AdManager.appOpenAdLive.value = null
        // A second, returning-user load fills the splash ad; the first load's app-open request,
        // still within the hour, keeps another from being made.
        AdManager.loadAd(application)
        idle()
        assertNotNull(AdManager.splashAd.value)
        assertNull("an app-open ad was asked within the hour", AdManager.appOpenAdLive.value)

        // Home shows the first-install ad: shown expands, dismissed collapses and sets up the scanner again
        AppSettings.isFirstInstallApp = false
        val controller = Robolectric.buildActivity(HomeActivity::class.java).create()
        val home = controller.get()
        val expanded = mutableListOf<Boolean>()
        home.bindingView.mViewModel.expanded.observeForever { expanded += it }
        controller.start().resume()
        val scanner = home.bindingView.previewView.controller
        idle()
        assertEquals(listOf(true, false), expanded)
        assertNotSame(scanner, home.bindingView.previewView.controller)

        // the web page shows the scan-result ad (busy while it is up) and its banner
        val web = Robolectric.buildActivity(H5Activity::class.java, Intent().putExtra("h5url", "https://example.com").putExtra("showAd", true)).create()
        val h5 = web.get()
        val busy = mutableListOf<Boolean>()
        h5.bindingView.viewModel.busy.observeForever { busy += it }
        web.start().resume()
        idle()
        // distinct collapses repeated values, so only the order true then false is checked.
        assertEquals(listOf(true, false), busy.distinct())
        assertTrue(h5.bindingView.adView.getChildAt(0) is AdView)

        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        idle()
        assertTrue(history.bindingView.adView.getChildAt(0) is AdView)

        // With the native holder cleared, the result screen must still show a native ad once the
        // looper drains.
        AdManager.nativeAd.value = null
        val result = Robolectric.buildActivity(ScanningResultsActivity::class.java, Intent().putExtra("scanningResult", "text")).setup().get()
        idle()
        assertEquals("YOUR_NATIVE_AD_UNIT_ID", result.findViewById<TextView>(R.id.ad_headline)!!.text.toString())

        val nativeScreen = Robolectric.buildActivity(NativeAdActivity::class.java).setup().get()
        idle()
        assertEquals("YOUR_NATIVE_AD_UNIT_ID", nativeScreen.findViewById<TextView>(R.id.ad_headline)!!.text.toString())
        // Tapping close must finish the screen and clear the native holder.
        nativeScreen.findViewById<View>(R.id.nativeClose)!!.performClick()
        assertTrue(nativeScreen.isFinishing)
        assertNull(AdManager.nativeAd.value)
    }

    @Test
    fun anAdsCallbacksReachItsOwnCallerAfterALaterCall() {
        // The idle after this load lets the scan-result ad arrive before the screen asks to show
        // it.
        AdManager.loadScanResultAd(application)
        idle()
        val activity = Robolectric.buildActivity(ScanningResultsActivity::class.java, Intent().putExtra("scanningResult", "text")).get()
        val events = mutableListOf<String>()
        showScanResultAd(activity) { onStart { events += "scan-result ad closed" } }
        loadBannerAd(FrameLayout(activity)) {
            onStop { events += "banner loaded" }
            onStart { events += "banner closed" }
        }
        idle()
        // The scan-result call's onStart fires and the banner's onStart never does, so registering
        // the banner's callbacks did not replace the earlier ones.
        assertEquals(listOf("scan-result ad closed", "banner loaded"), events)
    }
}
