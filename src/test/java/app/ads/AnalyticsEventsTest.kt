/*
 * Calls all eleven AnalyticsEvents loggers through function references and checks the FA log lines
 * in order. Each line names its event and opens its bundle with a key of the same name.
 */
package app.ads

import com.brilalio.qr.sensei.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest : AppTest() {
    @Test
    fun eachEventIsLoggedWithItsBundle() {
        with(AnalyticsEvents) {
            listOf(::logOpenCheckIn, ::logOpenHotStart, ::logOpenColdStart, ::logCloseCheckIn, ::logOpenNatCheckIn, ::logCloseHotStart,
                ::logCloseColdStart, ::logNoticeClick, ::logPermanentNoticeClick, ::logRateUsClose, ::logRateUsOpen).forEach { it() }
        }
        // The whole lists are compared, so the order must match the calls exactly and no other FA
        // line may appear.
        val names = listOf("Open_int_check_in", "Open_int_Hot_start", "Open_int_Cold_start", "Close_int_check_in", "Open_nat_check_in",
            "Close_int_Hot_start", "Close_int_Cold_start", "Notice_click", "Permanent_Notice_click", "rate_us_close", "rate_us_open")
        // the Firebase Analytics stand-in logs each event under the tag FA
        assertEquals(names.map { "Logging event: $it Bundle[{$it=" }, ShadowLog.getLogsForTag("FA").map { it.msg.substringBefore("=") + "=" })
    }
}
