/*
 * Checks that a DialogCallback holding a showing dialog hides it once a request ends. Here the end
 * is onFailure, fed an IOException and a call that is built but never executed.
 */
package com.drake.net.callback

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import com.brilalio.qr.sensei.AppTest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class DialogCallbackTest : AppTest() {

    @Test
    fun completionDismissesTheDialog() {
        val dialog = Dialog(Robolectric.buildActivity(Activity::class.java).setup().get()).apply { show() }
        val callback = object : DialogCallback<String>() {}.also { it.dialog = dialog }
        assertTrue(dialog.isShowing)
        callback.onFailure(OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1/").build()), IOException("offline"))
        // The dismissal is checked only after posted main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
