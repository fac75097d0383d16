/*
 * Tests loadImage, which hands an ImageView to Glide and leaves the source it picked on the view's
 * tag. load passes a url, path and Uri plus optional corner radius, shape and crop;
 * bitmapTransformation reads back the Bitmap transformation of the request stored on the view.
 */
package app.util2

import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import app.imageload.LoadConfig
import com.brilalio.qr.sensei.AppTest
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.BaseRequestOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageLoadTest : AppTest() {
    private val uri = Uri.parse("content://images/1")

    private fun load(url: String?, path: String?, uri: Uri?, cornerRadius: Int? = null, shape: LoadConfig.ShapeType? = null, crop: LoadConfig.CropType? = null) =
        ImageView(application).also { loadImage(it, url, path, uri, shape, crop, null, null, cornerRadius) }

    private fun bitmapTransformation(view: ImageView): Any? {
        val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        // requestOptions is private, so it is read by reflection and depends on that field name.
        val options = request.javaClass.getDeclaredField("requestOptions").apply { isAccessible = true }.get(request)
        return (options as BaseRequestOptions<*>).transformations[android.graphics.Bitmap::class.java]
    }

    @Test
    fun dataIsPickedInOrderAndCornerRadiusSelectsTheShape() {
        // A non-empty url wins, then a non-empty path as a File, then the Uri; with none the tag
        // is an empty string.
        assertEquals("https://example.com/a.png", load("https://example.com/a.png", "/sdcard/a.png", uri).tag)
        assertEquals(File("/sdcard/a.png"), load("", "/sdcard/a.png", uri).tag)
        assertEquals(uri, load(null, "", uri).tag)
        assertEquals("", load(null, null, null).tag)

        assertTrue(bitmapTransformation(load("https://example.com/b.png", null, null)) is CenterCrop)
        // A corner radius alone turns plain CenterCrop into a combined transformation.
        assertTrue(bitmapTransformation(load("https://example.com/c.png", null, null, cornerRadius = 8)) is MultiTransformation<*>)
        assertTrue(bitmapTransformation(load("https://example.com/d.png", null, null, shape = LoadConfig.ShapeType.CIRCLE, crop = LoadConfig.CropType.NORMAL)) is MultiTransformation<*>)
    }

    @Test
    fun aFailedLoadCanBeTriedAgain() {
        val view = ImageView(application).apply { layoutParams = ViewGroup.LayoutParams(10, 10) }
        loadImage(view, null, "/missing/a.png", null, null, null, null, null, null)
        val until = System.currentTimeMillis() + 10_000
        // Glide loads off the main thread; the loop drains the main looper until the failed load
        // clears the tag, for up to ten seconds.
        while (view.tag != null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(view.tag)
        // With the tag cleared, the same path can be requested again.
        loadImage(view, null, "/missing/a.png", null, null, null, null, null, null)
        assertEquals(File("/missing/a.png"), view.tag)
    }
}
