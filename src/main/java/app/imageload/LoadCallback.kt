/*
 * Told whether an image load succeeded or failed, without the image.
 */
package app.imageload

interface LoadCallback {
    fun onLoadSuccess()

    fun onLoadFailed()
}
