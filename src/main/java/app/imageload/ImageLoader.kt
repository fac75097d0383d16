/*
 * Abstract entry point for loading images into an ImageView; create() returns a
 * DefaultImageLoader.
 */
package app.imageload

import android.widget.ImageView

/**
 * 图片加载器
 */
abstract class ImageLoader {

    /**
     * By default this uses defaultConfig() and no callbacks.
     */
    abstract fun load(view: ImageView,
                      loadData: Any,
                      config: LoadConfig = defaultConfig(),
                      callback: LoadCallback? = null,
                      bitmapCallback: BitmapCallback? = null)

    companion object {
        /**
         * 创建ImageLoader
         */
        fun create(): ImageLoader {
            return DefaultImageLoader()
        }
    }
}
