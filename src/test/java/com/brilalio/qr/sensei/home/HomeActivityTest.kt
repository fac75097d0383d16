/*
 * Robolectric tests of HomeActivity, the scanner screen: its toolbar buttons, the gallery path
 * from storage permission through image decoding to the result screen, and the camera path, which
 * is fed analyzer frames directly. Each test opens the activity with setup, idles the looper and
 * clears AppSettings.scanContent so the stored history starts empty. Native graphics mode gives
 * real bitmaps, so QR images from generateQrBitmap can be written to PNG or read back pixel by
 * pixel for the app to decode. Results are checked through the next started intent and
 * getScanHistory.
 */
package com.brilalio.qr.sensei.home

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.Image
import android.net.Uri
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import app.util.AppSettings
import app.util.generateQrBitmap
import app.util.getScanHistory
import com.brilalio.qr.sensei.AppTest
import com.brilalio.qr.sensei.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeActivityTest : AppTest() {

    /**
     * scanContent is cleared after idle, so anything saved while the screen started is not
     * counted.
     */
    private fun open() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle(); AppSettings.scanContent = "" }

    /** The gallery answers the pick with a PNG holding these codes side by side. */
    private fun Activity.pickAnswers(pick: Intent, vararg codes: String): Intent? {
        // Each code gets a 700 px cell in one row; the extra pixel keeps the width above zero when
        // no codes are given, which createBitmap would reject. Two codes give 1401 × 700.
        val png = Bitmap.createBitmap(700 * codes.size + 1, 700, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // Codes are drawn 50 px down at x = 0, 700 and so on, each at the size generateQrBitmap
        // returns.
        codes.forEachIndexed { i, c -> Canvas(png).drawBitmap(generateQrBitmap(c)!!, 700f * i, 50f, null) }
        val file = File.createTempFile("scan", ".png").apply { outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The file URI is handed back as the pick's result, as a gallery app would return it.
        shadowOf(this).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        // The intent started after decoding, or null when none was started.
        return nextStarted()
    }

    @Test
    fun scannerFlashlightScreensAndBack() {
        val home = open()
        // The preview is bound to a lifecycle camera controller once the screen opens.
        assertTrue(home.bindingView.previewView.controller is LifecycleCameraController)
        val icon = home.requireViewById<ViewGroup>(R.id.flashlight).getChildAt(0) as ImageView
        home.tap(R.id.flashlight)
        // Each flashlight tap swaps the icon: on after the first tap, off after the second.
        assertEquals(R.drawable.ic_flash_on, shadowOf(icon.drawable).createdFromResId)
        home.tap(R.id.flashlight)
        assertEquals(R.drawable.ic_flash_off, shadowOf(icon.drawable).createdFromResId)
        home.tap(R.id.histogram)
        assertEquals(HistoryActivity::class.java.name, home.nextStarted().component!!.className)
        home.tap(R.id.setting)
        assertEquals(SettingActivity::class.java.name, home.nextStarted().component!!.className)
        // The first back press only warns with a toast; the second finishes the activity.
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        assertEquals("Press back again to exit QR Sensei", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(home.isFinishing)
    }

    @Test
    fun galleryImageIsDecodedSavedAndShown() {
        val home = open()
        home.tap(R.id.scanFV)
        // denied for good: the settings page, back still denied: the dialog's OK asks again
        home.answerPermission().onRequestPermissionsResult(1025, arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), intArrayOf(-1, -1))
        shadowOf(home).receiveResult(home.nextStarted(), Activity.RESULT_CANCELED, null)
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick()
        // With both permissions granted, the next permission screen returns at once and the picker
        // is started.
        shadowOf(application).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        home.answerPermission()
        val pick = home.nextStarted()
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // Two codes side by side; the first contains a newline.
        val result = home.pickAnswers(pick, "one\nline", "two")!!
        val text = result.getStringExtra("scanningResult")!!
        // The decoded texts are joined with no separator and the newline does not survive; which
        // code is found first is not fixed, so both orders pass.
        assertTrue(text == "onelinetwo" || text == "twooneline")
        assertEquals(ScanningResultsActivity::class.java.name, result.component!!.className)
        // Exactly one history record is saved, with the joined text and the same time the intent
        // carries.
        assertEquals(listOf(text to result.getLongExtra("scanningResultTime", 0)), getScanHistory().map { it.scanContent to it.scanTimeMillis })
        // A blank image starts nothing and shows the no-code toast.
        assertEquals(null, home.pickAnswers(pick))
        assertEquals(home.getString(R.string.no_qr), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cameraFrameOfAWifiCodeSavesItsPassword() {
        val home = open()
        // A Wi-Fi code; the result is expected to carry only its password, prefixed with PASS:.
        val qr = generateQrBitmap("WIFI:S:home;T:WPA;P:secret;H:false;;")!!
        // One plane with a byte per pixel taken from the QR bitmap's red channel: 600 bytes per
        // row, 600 × 600 = 360000 bytes, with pixel (x, y) at index y × 600 + x.
        val plane = object : Image.Plane() {
            override fun getRowStride() = 600
            override fun getPixelStride() = 1
            override fun getBuffer() = ByteBuffer.wrap(ByteArray(360000) { Color.red(qr.getPixel(it % 600, it / 600)).toByte() })
        }
        val image = object : Image() {
            override fun getFormat() = 35
            override fun getWidth() = 600
            override fun getHeight() = 600
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane)
            override fun close() {}
        }
        // Every ImageInfo call answers 0, so for example the rotation reads as 0 degrees.
        val info = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageInfo::class.java)) { _, _, _ -> 0 }
        // The frame answers only the four calls the map names; any other call returns null.
        val frame = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
            mapOf("getImage" to image, "getImageInfo" to info, "getWidth" to 600, "getHeight" to 600)[m.name]
        } as ImageProxy
        // The controller's analyzer is a private field, so it is read by reflection and fed frames
        // directly, with no camera.
        val analyzer = CameraController::class.java.getDeclaredField("mAnalysisAnalyzer").apply { isAccessible = true }
            .get(home.bindingView.previewView.controller) as ImageAnalysis.Analyzer
        analyzer.analyze(frame)
        analyzer.analyze(frame) // the code is still in view in the next frame
        idle()
        // Both frames hold the code, yet only one result screen starts and only one record is
        // saved.
        assertEquals("PASS:secret", home.nextStarted().getStringExtra("scanningResult"))
        assertEquals(null, home.nextStarted())
        assertEquals("PASS:secret", getScanHistory().single().scanContent)
    }
}
