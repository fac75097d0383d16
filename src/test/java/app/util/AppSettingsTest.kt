/*
 * Tests the scan-history helpers and the prompt-timing checks that read times kept as strings in
 * AppSettings. setUp points MMKV at a new temporary folder and clears the stored history, so every
 * test starts with no records.
 */
package app.util

import com.brilalio.qr.sensei.AppTest
import app.util2.formatTime
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest : AppTest() {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() {
        MMKV.initialize(folder.root.path, null)
        AppSettings.scanContent = ""
    }

    @Test
    fun scanHistoryIsKeptNewestFirstAndDeletedByContentAndTime() {
        saveScanRecord("first", 1000L)
        saveScanRecord("second", 3000L)
        saveScanRecord("first", 2000L)
        saveScanRecord("Table 4, window seat", 2500L)
        saveScanRecord("", 4000L)
        saveScanRecord("x".repeat(200), 5000L)
        // Six saves give four rows: the empty and the 200-character contents are expected to be
        // dropped, and rows run newest first by time, not by save order.
        assertEquals(listOf(3000L, 2500L, 2000L, 1000L), getScanHistory().map { it.scanTimeMillis })
        assertEquals(listOf("second", "Table 4, window seat"), getScanHistory().take(2).map { it.scanContent })
        deleteScanRecords(listOf("Table 4, window seat" to 2500L)) {}
        assertEquals(listOf(3000L, 2000L, 1000L), getScanHistory().map { it.scanTimeMillis })

        val results = mutableListOf<Boolean>()
        deleteScanRecords(listOf("first" to 1000L)) { results += it }
        assertEquals(listOf("second" to 3000L, "first" to 2000L), getScanHistory().map { it.scanContent to it.scanTimeMillis })
        deleteScanRecords(listOf("second" to 3000L, "first" to 2000L)) { results += it }
        // Each deleteScanRecords call reports once: true for the one-record delete, false for the
        // two-record one, though both of those records are gone.
        assertEquals(listOf(true, false), results)
        assertTrue(getScanHistory().isEmpty())

        AppSettings.scanContent = "ok±1,broken,"
        // An entry without a ± part, broken here, is expected to be skipped rather than spoil the
        // list.
        assertEquals(listOf("ok"), getScanHistory().map { it.scanContent })
    }

    @Test
    fun adRequestIsCheckedWithinTheHour() {
        // An empty time reads as unchecked, and the call stores now, so a second call within the
        // hour returns true.
        AppSettings.adAppOpenRequestTime = ""
        assertFalse(isCheckedWithinHour())
        assertTrue(AppSettings.adAppOpenRequestTime.isNotEmpty())
        assertTrue(isCheckedWithinHour())
        val twoHoursAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)
        AppSettings.adAppOpenRequestTime = twoHoursAgo.toString()
        assertFalse(isCheckedWithinHour())
        assertTrue(AppSettings.adAppOpenRequestTime.toLong() > twoHoursAgo)
    }

    @Test
    fun popUpDatesDecideTheRatingDialog() {
        val now = System.currentTimeMillis()
        val day = TimeUnit.DAYS.toMillis(1)
        AppSettings.checkPopUpOnTheSameDayTime = ""
        assertFalse(isDateReached())
        // Today's date as yyyy-MM-dd counts as reached, yesterday's does not.
        AppSettings.checkPopUpOnTheSameDayTime = formatTime(now, "yyyy-MM-dd")
        assertTrue(isDateReached())
        AppSettings.checkPopUpOnTheSameDayTime = formatTime(now - day, "yyyy-MM-dd")
        assertFalse(isDateReached())
        // With a millisecond value here, the result follows checkNextPopUpTime: empty or future
        // gives false, past gives true.
        AppSettings.checkPopUpOnTheSameDayTime = now.toString()
        AppSettings.checkNextPopUpTime = ""
        assertFalse(isDateReached())
        AppSettings.checkNextPopUpTime = (now - day).toString()
        assertTrue(isDateReached())
        AppSettings.checkNextPopUpTime = (now + day).toString()
        assertFalse(isDateReached())

        AppSettings.checkLastPopUpTime = ""
        // With no last pop-up the promo period is open; otherwise it is open when the next time
        // has passed or is five days off, but not at one day off.
        assertTrue(isInPromoPeriod())
        AppSettings.checkLastPopUpTime = now.toString()
        AppSettings.checkNextPopUpTime = (now + day).toString()
        assertFalse(isInPromoPeriod())
        AppSettings.checkNextPopUpTime = (now - 60_000).toString()
        assertTrue(isInPromoPeriod())
        AppSettings.checkNextPopUpTime = (now + 5 * day).toString()
        assertTrue(isInPromoPeriod())
    }
}
