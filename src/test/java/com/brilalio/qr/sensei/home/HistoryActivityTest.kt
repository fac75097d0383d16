/*
 * Robolectric tests of HistoryActivity, the list of saved scan records, and of its back handling.
 * Clearing AppSettings.scanContent empties the stored history; records are then written with
 * saveScanRecord before the activity opens, and each row's data binding is read from the
 * RecyclerView's attached children. The refreshData bus event, pull to refresh and the back key
 * each drive the activity, and idle runs the main looper so their effects show before the
 * assertions.
 */
package com.brilalio.qr.sensei.home

import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.HistoryItemBinding
import app.util.AppSettings
import app.util.getOffsetDay6amMillis
import app.util.saveScanRecord
import app.util2.formatTime
import com.brilalio.qr.sensei.AppTest
import com.brilalio.qr.sensei.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obtevan.base_lib.adapter.EmptyLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest : AppTest() {

    private fun open() = Robolectric.buildActivity(HistoryActivity::class.java).setup().get().also { idle() }

    /**
     * Only children attached at that moment are returned, so rows scrolled off screen are missing
     * from the list.
     */
    private fun HistoryActivity.rows() = bindingView.recyclerView.run { (0 until childCount).map { getChildAt(it) } }

    /**
     * getBinding returns null for a view with no binding, so this is used only on record rows,
     * never on the placeholder.
     */
    private fun View.row() = DataBindingUtil.getBinding<HistoryItemBinding>(this)!!

    @Test
    fun recordsNewestFirstReloadAndOpenTheirResult() {
        AppSettings.scanContent = ""
        saveScanRecord("older text", 1000L)
        saveScanRecord("https://example.com", 2000L)
        val history = open()
        val rows = history.rows().map { it.row() }
        // Saved at 1000 and 2000 ms, the records come back newest first.
        assertEquals(listOf("https://example.com", "older text"), rows.map { it.contentText.text.toString() })
        // A URL record gets the link icon.
        assertEquals(R.drawable.ic_type_url, shadowOf(rows[0].iconView.drawable).createdFromResId)
        assertTrue(rows[1].timeText.text.endsWith(formatTime(1000L, "yyyy HH:mm:ss")))
        rows[1].itemLayout.performClick()
        val open = history.nextStarted()
        // Tapping a row starts the result screen with that record's text and its time.
        assertEquals("older text" to 1000L, open.getStringExtra("scanningResult") to open.getLongExtra("scanningResultTime", 0))

        saveScanRecord("newest", 3000L)
        // Posting refreshData reloads the list without reopening the activity; the value posted
        // here is false.
        LiveEventBus.get("refreshData", Boolean::class.java).post(false)
        idle()
        assertEquals("newest", history.rows()[0].row().contentText.text.toString())

        // pull to refresh an emptied history: the placeholder row
        AppSettings.scanContent = ""
        val refresh = history.bindingView.refreshLayout.apply { isRefreshing = true }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        // With no records the list holds one EmptyLayout row and the spinner stops.
        assertTrue(history.rows().single() is EmptyLayout && !refresh.isRefreshing)
    }

    @Test
    fun backShowsTheRatingDialogWhenDue() {
        // A new-user check with today's same-day time and no last pop-up makes the rating dialog
        // due on back.
        AppSettings.isCheckNewUser = true
        AppSettings.checkPopUpOnTheSameDayTime = formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
        AppSettings.checkLastPopUpTime = ""
        val history = open()
        history.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        (history.supportFragmentManager.findFragmentByTag("goGoogleStore") as DialogFragment).dialog!!.requireViewById<View>(R.id.tv_no).performClick()
        idle()
        // Declining sets the next prompt to 6 am two days ahead, and the screen closes.
        assertEquals(getOffsetDay6amMillis(2).toString(), AppSettings.checkNextPopUpTime)
        assertTrue(history.isFinishing)
    }
}
