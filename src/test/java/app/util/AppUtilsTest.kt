/*
 * Tests detectContentType's labels, extractWifiPassword's parsing of WIFI: strings and
 * generateQrBitmap's output, which is decoded back with ZXing's QRCodeReader; native graphics mode
 * gives the bitmap real pixels to decode.
 */
package app.util

import com.brilalio.qr.sensei.AppTest
import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUtilsTest : AppTest() {

    @Test
    fun contentTypeFollowsTheCheckOrder() {
        assertEquals("typeMobile", detectContentType("13812345678"))
        assertEquals("typeEmail", detectContentType("a.b@example.com"))
        assertEquals("typeChinese", detectContentType("二维码"))
        assertEquals("typeUrl", detectContentType("https://example.com/a?b=1"))
        assertEquals("typeIpAddress", detectContentType("192.168.1.20"))
        // This WIFI: string also holds a PASS: field, yet it is expected as WIFI, so WIFI takes
        // precedence over PASS.
        assertEquals("typeWIFI", detectContentType("WIFI:S:net;T:WPA;P:pw;PASS:x;;"))
        assertEquals("typePass", detectContentType("PASS:secret"))
        assertEquals("typeNoNormal", detectContentType("plain words"))
    }

    @Test
    fun wifiPasswordEndsAtItsSeparatorWhereverTheFieldsStand() {
        assertEquals("pw", extractWifiPassword("WIFI:T:WPA;P:pw;S:net;;"))
        assertEquals("pw2", extractWifiPassword("WIFI:S:net;T:WPA;P:pw2;H:false;;"))
        assertEquals("pw3", extractWifiPassword("WIFI:S:net;T:WPA;P:pw3;;"))
        // An escaped semicolon stays in the password with its backslash; only an unescaped ; ends
        // it.
        assertEquals("a\\;b", extractWifiPassword("WIFI:T:WPA;S:net;P:a\\;b;;"))
        // Without a P: field the input comes back unchanged.
        assertEquals("no markers", extractWifiPassword("no markers"))
    }

    @Test
    fun qrBitmapIs600PxAndDecodesBack() {
        // Empty content is expected to give no bitmap.
        assertNull(generateQrBitmap(""))
        val bitmap: Bitmap = generateQrBitmap("https://example.com/qr")!!
        assertEquals(600, bitmap.width)
        assertEquals(600, bitmap.height)
        val pixels = IntArray(600 * 600)
        bitmap.getPixels(pixels, 0, 600, 0, 0, 600, 600)
        // The source reads the ARGB pixels in rows of 600, the stride getPixels used.
        val source = RGBLuminanceSource(600, 600, pixels)
        assertEquals("https://example.com/qr", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
    }
}
