/*
 * Robolectric tests of H5Activity, the in-app web page: each builds the activity from an intent
 * carrying the h5url extra, then drives its toolbar popup or its ad flow and reads back what the
 * shadowed WebView loaded, which activities started and whether the view was paused. The helpers
 * work on the main looper: idle runs queued tasks so clicks and loads settle before the
 * assertions. web reaches the newest WebView through the frame's last child, so it has to be
 * called again after a refresh replaces the page.
 */
package com.brilalio.qr.sensei.home

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import app.ads.AdManager
import com.brilalio.qr.sensei.AppTest
import com.brilalio.qr.sensei.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class H5ActivityTest : AppTest() {

    /**
     * Every build passes this as h5url, so each load assertion compares against it.
     */
    private val url = "https://example.com/page"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The extras block runs after the default h5url is set, so a test can overwrite it, as the
     * search test does with an empty string.
     */
    private fun build(extras: Intent.() -> Unit = {}) =
        Robolectric.buildActivity(H5Activity::class.java, Intent(application, H5Activity::class.java).putExtra("h5url", url).apply(extras))

    /** The web view of the newest AgentWeb in the page's frame. */
    private fun web(a: H5Activity) = (a.bindingView.contentFrame.run { getChildAt(childCount - 1) } as FrameLayout).getChildAt(0) as WebView

    @Test
    fun loadsTheUrlAndTheMenuPopupRefreshesOpensSharesAndCopiesIt() {
        val c = build().setup()
        val a = c.get()
        idle()
        assertEquals(url, shadowOf(web(a)).lastLoadedUrl)
        // The menu item shows a popup window; the latest one is taken from the application shadow
        // and reused by every tap below.
        a.bindingView.toolbar.menu.performIdentifierAction(R.id.actionMenuBtn, 0)
        val popup = shadowOf(application).latestPopupWindow
        // tap returns the next started intent, or null when the item starts nothing, as refresh
        // and copy do.
        fun tap(id: Int): Intent? {
            popup.contentView.requireViewById<View>(id).performClick()
            idle()
            return shadowOf(application).nextStartedActivity
        }
        tap(R.id.refreshTextView)
        assertEquals(1, a.bindingView.contentFrame.childCount) // the new page replaces the old one
        assertEquals(url, shadowOf(web(a)).lastLoadedUrl)
        val view = tap(R.id.openInBrowserTextView)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse(url), view.data)
        // Share starts a chooser; the text sits on the wrapped intent under EXTRA_INTENT.
        assertEquals(url, tap(R.id.shareTextView)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        tap(R.id.copyUrlTextView)
        assertEquals(url, application.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
        // Advancing the clock 500 ms lets delayed work run; the popup is expected to be gone by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(popup.isShowing)

        // web(a) is read again here, so these checks apply to the WebView the refresh created.
        c.pause().resume()
        assertTrue(shadowOf(web(a)).wasOnPauseCalled())
        assertTrue(shadowOf(web(a)).wasOnResumeCalled())
    }

    @Test
    fun withoutAUrlTheScannedTextIsSearched() {
        val a = build { putExtra("h5url", ""); putExtra("scanStr", "a b&c") }.setup().get()
        // The scanned text is percent-encoded into q: the space becomes %20 and & becomes %26, so
        // it cannot split the query.
        assertEquals("https://www.google.com/search?output=search&q=a%20b%26c&gws_rd=ssl", shadowOf(web(a)).lastLoadedUrl)
    }

    @Test
    fun theLoadedScanResultAdIsShownAndThePageWaitsForIt() {
        // The ad is loaded into AdManager before the page is built, so showAd finds it ready.
        AdManager.loadScanResultAd(application)
        idle()
        val ad = AdManager.scanResultAd.value!!
        // The lifecycle is stopped at resume, not run through setup, so the busy observer can be
        // attached before any later step.
        val c = build { putExtra("showAd", true) }.create().start().resume()
        val a = c.get()
        val busy = mutableListOf<Boolean>()
        a.bindingView.viewModel.busy.observeForever { busy += it }
        assertNotNull(ad.fullScreenContentCallback)
        // observeForever delivers the current value at once, so a single true means the page was
        // busy while the ad was up.
        assertEquals(listOf(true), busy)
        c.pause()
        // While the ad is showing, a pause does not reach the WebView.
        assertFalse(shadowOf(web(a)).wasOnPauseCalled())
        c.resume()
        idle() // the ad reports shown, then dismissed
        // Once the ad is dismissed the last busy value is false, and the next pause reaches the
        // WebView.
        assertFalse(busy.last())
        c.pause()
        assertTrue(shadowOf(web(a)).wasOnPauseCalled())

        AdManager.scanResultAd.value = null // none loaded: the page pauses as usual
        assertTrue(shadowOf(web(build { putExtra("showAd", true) }.create().start().resume().pause().get())).wasOnPauseCalled())
    }
}
