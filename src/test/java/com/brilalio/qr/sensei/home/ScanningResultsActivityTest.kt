/*
 * Robolectric tests of ScanningResultsActivity, the screen opened with a scanned text and its
 * time, passed as the scanningResult and scanningResultTime extras. The URL test saves a matching
 * history record first, then drives the go button and the toolbar's copy, share and delete actions
 * while it watches the refreshData bus for list refreshes. The text test drives the search path
 * and then back, which brings up the rating dialog and, through it, the store.
 */
package com.brilalio.qr.sensei.home

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.AppSettings
import app.util.getOffsetDay6amMillis
import app.util.getScanHistory
import app.util.saveScanRecord
import com.brilalio.qr.sensei.AppTest
import com.brilalio.qr.sensei.R
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScanningResultsActivityTest : AppTest() {
    private val url = "https://example.com/a"

    private fun open(text: String, time: Long) = Robolectric.buildActivity(ScanningResultsActivity::class.java,
        Intent(application, ScanningResultsActivity::class.java).putExtra("scanningResult", text).putExtra("scanningResultTime", time))
        .setup().get().also { idle() }

    @Test
    fun urlResultOpensCopiesSharesAndDeletesItsRecord() {
        AppSettings.scanContent = ""
        // The record has the same text and time as the screen opened below, so deleting from the
        // screen removes this record.
        saveScanRecord(url, 7L)
        val posts = mutableListOf<Boolean>()
        // observeForever collects every value posted to refreshData during the test.
        LiveEventBus.get("refreshData", Boolean::class.java).observeForever { posts += it }
        val result = open(url, 7L)
        assertEquals(url, result.bindingView.titleView.text.toString())
        assertEquals(R.drawable.ic_type_url, shadowOf(result.bindingView.iconView.drawable).createdFromResId)
        // A URL result labels the go button for opening a link, and the tap passes the URL to the
        // web page as h5url.
        assertEquals("Open link", result.requireViewById<TextView>(R.id.button_go).text)
        result.tap(R.id.button_go)
        assertEquals(url, result.nextStarted().getStringExtra("h5url"))

        val menu = result.bindingView.toolbar.menu
        menu.performIdentifierAction(R.id.action_copy, 0)
        idle()
        assertEquals(url, application.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals(result.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast())
        menu.performIdentifierAction(R.id.action_share, 0)
        val chooser = result.nextStarted()
        // The chooser wraps the share intent, and the URL is that intent's EXTRA_TEXT.
        assertEquals(url, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        // deleting the last record empties the history: the list still refreshes and the screen closes
        menu.performIdentifierAction(R.id.action_delete, 0)
        // Confirming the dialog deletes the record.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick()
        idle()
        assertTrue(getScanHistory().isEmpty() && result.isFinishing)
        // The delete posts exactly one refresh, carrying true.
        assertEquals(listOf(true), posts)
    }

    @Test
    fun textResultSearchesAndBackAsksForARatingThatOpensTheStore() {
        val result = open("plain text", 0L)
        assertEquals(R.drawable.ic_type_text, shadowOf(result.bindingView.iconView.drawable).createdFromResId)
        result.tap(R.id.button_go)
        // Plain text is passed on as scanStr, which the web page turns into a search.
        assertEquals("plain text", result.nextStarted().getStringExtra("scanStr"))

        // A user not yet checked, with no pop-up recorded, makes the rating dialog due on back;
        // the check flag is set once the dialog shows.
        AppSettings.isCheckNewUser = false
        AppSettings.checkPopUpOnTheSameDayTime = ""
        AppSettings.checkLastPopUpTime = ""
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${application.packageName}"))
        // A resolvable activity is registered for the store intent so the OK tap has a target to
        // start.
        shadowOf(application.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        result.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        assertTrue(AppSettings.isCheckNewUser)
        (result.supportFragmentManager.findFragmentByTag("goGoogleStore") as DialogFragment).dialog!!.requireViewById<TextView>(R.id.tv_ok).performClick()
        idle()
        assertEquals(store.data, result.nextStarted().data)
        // Accepting sets the next prompt 5 days ahead at 6 am and records today at 6 am as the
        // last pop-up.
        assertEquals(getOffsetDay6amMillis(5).toString(), AppSettings.checkNextPopUpTime)
        assertEquals(getOffsetDay6amMillis(0).toString(), AppSettings.checkLastPopUpTime)
        assertTrue(result.isFinishing)
    }
}
