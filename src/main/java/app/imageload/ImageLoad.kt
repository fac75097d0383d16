/*
 * Gives a default config and an ImageView.load extension that uses a new loader each call.
 */
package app.imageload

import android.widget.ImageView

fun defaultConfig(): LoadConfig {
    return LoadConfig.Builder().build()
}

fun ImageView.load(data: Any, config: LoadConfig) {
    val imageLoader = ImageLoader.create()
    imageLoader.load(this, data, config)
}
