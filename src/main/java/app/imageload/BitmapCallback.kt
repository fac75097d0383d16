/*
 * Gets the decoded Bitmap, or a failure, from bitmap-mode image loads.
 */
package app.imageload

import android.graphics.Bitmap

interface BitmapCallback {

    fun onBitmapReady(bitmap: Bitmap)

    fun onLoadFailed()
}
