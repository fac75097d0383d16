/*
 * Loads an image into an ImageView through Glide and turns a LoadConfig into Glide request
 * options. load first picks a context. It then skips any request whose data equals the view's tag.
 * Otherwise it builds either a bitmap or a drawable request with an optional thumbnail, wraps the
 * caller's callbacks as Glide listeners and styles the request with buildOptions. The view's tag
 * is the shared state: load sets it to the data before starting, and ClearTagOnFailure resets it
 * to null on failure. So for the same view and data, only a failed load can be started again.
 */
package app.imageload

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView

import app.util2.ActivityMgr
import app.dpToPx

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType

/**
 * 图片加载器
 */
class DefaultImageLoader : ImageLoader() {
    /**
     * Returns without loading when no context is found or the activity is destroyed. Otherwise the
     * request is started with into(view), which ties it to that view, so a later load on the same
     * view replaces it.
     */
    override fun load(view: ImageView, loadData: Any, config: LoadConfig, callback: LoadCallback?, bitmapCallback: BitmapCallback?) {
        val context = if (view.context == null) {
            //如果view没有上下文，就取系统大的上下文
            ActivityMgr.getAppContext()
        } else {
            view.context
        }
        // Both the view context and the app context may be missing. Nothing is loaded then, and
        // the tag stays untouched.
        if (context == null) {
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            TODO("VERSION.SDK_INT < JELLY_BEAN_MR1")
        }
        // Glide.with on a destroyed activity throws, so a view whose activity is already gone is
        // skipped.
        if (context is Activity && context.isDestroyed) {
            return
        }
        val loadOld = view.tag
        // Data is compared with equals, so a new but equal String counts as a repeat. For example,
        // binding the same URL twice to a view whose first load succeeded or is still running does
        // nothing the second time.
        if (loadOld != null && loadOld == loadData) {
            return
        }
        // The tag is set before the request starts and cleared when the load fails, so the same
        // data can be tried again.
        view.tag = loadData
        // The bitmap branch decodes to a Bitmap so that BitmapCallback can receive it. Unlike the
        // drawable branch, it never loads the placeholder as a thumbnail.
        if (config.asBitmap) {
            val builder = Glide.with(context)
                .asBitmap()
                .load(loadData)
            // A positive multiplier wins over thumbnailUrl. With 0.25, Glide first loads the same
            // data at a quarter of the target size, and thumbnailUrl is ignored. The default of 0
            // falls through to thumbnailUrl.
            if (config.thumbnailMultiplier > 0) {
                builder.thumbnail(config.thumbnailMultiplier)
            } else if (config.thumbnailUrl != null) {
                builder.thumbnail(Glide.with(context)
                    .asBitmap()
                    .load(config.thumbnailUrl))
            }
            // The wrapper is installed only when at least one of the two callbacks is given.
            if (callback != null || bitmapCallback != null) {
                //把外部回调包装成Glide的监听
                builder.listener(BitmapRequestListener(callback, bitmapCallback))
            }
            // addListener appends to whatever listener() set above. The order matters because
            // listener() replaces earlier listeners, so calling it after this line would drop the
            // tag reset.
            builder.addListener(ClearTagOnFailure(view))
            builder.apply(buildOptions(context, config))
                .into(view)
        } else {
            val builder = Glide.with(context)
                .load(loadData)
            if (config.thumbnailMultiplier > 0) {
                builder.thumbnail(config.thumbnailMultiplier)
            } else if (config.thumbnailUrl != null) {
                builder.thumbnail(Glide.with(context)
                    .load(config.thumbnailUrl))
            }
            // In drawable mode only LoadCallback is wired; bitmapCallback is not used on this
            // path.
            if (callback != null) {
                builder.listener(DrawableRequestListener(callback))
            }
            builder.addListener(ClearTagOnFailure(view))
            // With a placeholder set and no thumbnail configured, the same placeholder is also
            // loaded as a thumbnail request and styled with the same options.
            if (config.placeholder == null || config.thumbnailMultiplier > 0 || config.thumbnailUrl != null) {
                builder.apply(buildOptions(context, config))
                    .into(view)
            } else {
                //有占位图时，先加载占位图作为缩略图
                builder.apply(buildOptions(context, config))
                    .thumbnail(Glide.with(context)
                        .load(config.placeholder)
                        .apply(buildOptions(context, config)))
                    .into(view)
            }
        }

    }

    /**
     * 根据config转换成Glide的RequestOptions
     */
    fun buildOptions(context: Context, config: LoadConfig): RequestOptions {
        // A new RequestOptions is made on every call. Each step below changes this one object,
        // which is then returned.
        val options = RequestOptions()
        //优先级
        options.priority(
            when (config.priority) {
                // Each LoadConfig priority maps to the Glide priority of the same name. The when
                // has no else branch, so any new LoadConfig value needs a branch here before the
                // code compiles.
                LoadConfig.Priority.NORMAL -> {
                    Priority.NORMAL
                }
                LoadConfig.Priority.HIGH -> {
                    Priority.HIGH
                }
                LoadConfig.Priority.LOW -> {
                    Priority.LOW
                }
            }
        )
        //占位图
        if (config.placeholder != null) {
            options.placeholder(config.placeholder)
        }
        //错误图
        if (config.errorImage != null) {
            // When errorImage is null, Glide shows the placeholder on failure instead.
            options.error(config.errorImage)
        }

        //磁盘缓存策略
        options.diskCacheStrategy(
            when (config.cacheStrategy) {
                // RESULT keeps only the transformed image on disk, SOURCE keeps only the original
                // fetched data, and ALL keeps both.
                LoadConfig.CacheStrategy.ALL -> {
                    DiskCacheStrategy.ALL
                }
                LoadConfig.CacheStrategy.RESULT -> {
                    DiskCacheStrategy.RESOURCE
                }
                LoadConfig.CacheStrategy.SOURCE -> {
                    DiskCacheStrategy.DATA
                }
                LoadConfig.CacheStrategy.NONE -> {
                    DiskCacheStrategy.NONE
                }
            }
        )

        // With crossFade false, Glide skips its memory cache for this request, so each bind
        // decodes again from disk or the source.
        if (!config.crossFade) {
            options.skipMemoryCache(true)
        }
        //TODO:转换等
        if (config.transformation != null) {
            throw NullPointerException()
        }

        // The signature string, wrapped as a GlideUrl key, becomes part of Glide's cache key.
        // Changing it from one value to another forces a fresh load for the same model; null or
        // empty keeps the default key.
        if (config.signature != null && config.signature!!.isNotEmpty()) {
            options.signature(
                GlideUrl(
                    config.signature
                )
            )
        }

        // Transforms are collected in the order MultiTransformation will run them. Later steps
        // insert at index 0, so whatever is inserted last runs first.
        var transforms = arrayListOf<Transformation<Bitmap>>()


        //圆角、切圆等处理
        when (config.shapeType) {
            LoadConfig.ShapeType.CORNER -> {
                // cornerRadius is given in dp and converted with dpToPx for this context; the
                // Builder default is 3.
                val radius = config.cornerRadius.dpToPx(context)
                //圆角
                val corner =
                    if (config.corners == null || config.corners.isEmpty()) {
                        CornerType.ALL
                    } else {
                        val cornersList = config.corners
                        if (cornersList.contains(LoadConfig.Corner.TOP_LEFT)
                            && cornersList.contains(LoadConfig.Corner.TOP_RIGHT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_LEFT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_RIGHT)
                        ) {
                            CornerType.ALL
                        } else if (cornersList.contains(LoadConfig.Corner.TOP_LEFT)
                            && cornersList.contains(LoadConfig.Corner.TOP_RIGHT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_LEFT)
                        ) {
                            CornerType.OTHER_BOTTOM_RIGHT
                        } else if (cornersList.contains(LoadConfig.Corner.TOP_LEFT)
                            && cornersList.contains(LoadConfig.Corner.TOP_RIGHT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_RIGHT)
                        ) {
                            CornerType.OTHER_BOTTOM_LEFT
                        } else if (cornersList.contains(LoadConfig.Corner.TOP_LEFT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_LEFT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_RIGHT)
                        ) {
                            CornerType.OTHER_TOP_RIGHT
                        } else if (cornersList.contains(LoadConfig.Corner.TOP_RIGHT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_LEFT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_RIGHT)
                        ) {
                            CornerType.OTHER_TOP_LEFT
                        } else if (cornersList.contains(LoadConfig.Corner.TOP_LEFT)
                            && cornersList.contains(LoadConfig.Corner.TOP_RIGHT)
                        ) {
                            CornerType.TOP
                        } else if (cornersList.contains(LoadConfig.Corner.TOP_LEFT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_LEFT)
                        ) {
                            CornerType.LEFT
                        } else if (cornersList.contains(LoadConfig.Corner.TOP_LEFT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_RIGHT)
                        ) {
                            CornerType.DIAGONAL_FROM_TOP_LEFT
                        } else if (cornersList.contains(LoadConfig.Corner.TOP_RIGHT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_LEFT)
                        ) {
                            CornerType.DIAGONAL_FROM_TOP_RIGHT
                        } else if (cornersList.contains(LoadConfig.Corner.TOP_RIGHT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_RIGHT)
                        ) {
                            CornerType.RIGHT
                        } else if (cornersList.contains(LoadConfig.Corner.BOTTOM_LEFT)
                            && cornersList.contains(LoadConfig.Corner.BOTTOM_RIGHT)
                        ) {
                            CornerType.BOTTOM
                        } else if (cornersList.contains(LoadConfig.Corner.TOP_LEFT)) {
                            CornerType.TOP_LEFT
                        } else if (cornersList.contains(LoadConfig.Corner.TOP_RIGHT)) {
                            CornerType.TOP_RIGHT
                        } else if (cornersList.contains(LoadConfig.Corner.BOTTOM_LEFT)) {
                            CornerType.BOTTOM_LEFT
                        } else if (cornersList.contains(LoadConfig.Corner.BOTTOM_RIGHT)) {
                            CornerType.BOTTOM_RIGHT
                        } else {
                            CornerType.ALL
                        }
                    }

                // The second argument is the margin, kept at 0 so the rounded shape starts at the
                // bitmap edge.
                val roundedCornersTransformation = RoundedCornersTransformation(radius, 0, corner)
                transforms.add(roundedCornersTransformation)
            }

            LoadConfig.ShapeType.CIRCLE -> {
                //圆形
                val circleCropTransformation = CircleCrop()
                transforms.add(circleCropTransformation)
            }

            LoadConfig.ShapeType.NORMAL -> {
                //啥都不要处理
            }
        }
        //模糊
        if (config.blurred) {
            // Blur and grayscale go in at index 0, ahead of the shape, so they work on the full
            // rectangle before corners or the circle are cut. Grayscale is inserted last, so it
            // runs before blur.
            val blurTransformation = BlurTransformation()
            transforms.add(0, blurTransformation)
        }
        //变成灰度图片
        if (config.grayscale) {
            val grayscaleTransformation = GrayscaleTransformation()
            transforms.add(0, grayscaleTransformation)
        }

        //裁剪方式
        if (config.cropType == LoadConfig.CropType.CENTER_CROP) {
            // With no other transform, Glide's own centerCrop option is used. Otherwise CenterCrop
            // goes to index 0 so it runs first. For example, CENTER_CROP with CIRCLE, blurred and
            // grayscale gives CenterCrop, Grayscale, Blur, CircleCrop.
            if (transforms.size == 0) {
                options.centerCrop()
            } else {
                transforms.add(0, CenterCrop())
                options.transform(MultiTransformation(transforms))
            }
        } else if (transforms.isNotEmpty()) {
            // Without center crop the shape, blur and grayscale transforms are applied alone.
            options.transform(MultiTransformation(transforms))
        } else {
            // dontTransform also keeps Glide from adding a transformation based on the ImageView's
            // scale type, so the image is drawn as decoded.
            options.dontTransform()
        }
        return options
    }

    /** A failed load clears the view's tag, so binding the same data again retries it. */
    private class ClearTagOnFailure<T>(private val view: ImageView) : RequestListener<T> {
        /**
         * Success leaves the tag set, so the same data is skipped next time. Returning false lets
         * Glide put the resource into the view as usual.
         */
        override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean) = false

        /**
         * Returning false keeps Glide's normal failure handling, so the error image is still
         * shown.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            view.tag = null
            return false
        }
    }

    /**
     * Forwards the bitmap result to both optional callbacks. Each method returns false, so Glide
     * still puts the bitmap or the error image on the view itself.
     */
    private class BitmapRequestListener(private val callback: LoadCallback?, private val bitmapCallback: BitmapCallback?) : RequestListener<Bitmap> {
        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            if (resource == null) {
                callback?.onLoadFailed()
                bitmapCallback?.onLoadFailed()
            } else {
                callback?.onLoadSuccess()
                bitmapCallback?.onBitmapReady(resource)
            }
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            callback?.onLoadFailed()
            bitmapCallback?.onLoadFailed()
            return false
        }

    }

    /**
     * The drawable-mode counterpart holds one non-null LoadCallback, and load creates it only when
     * a callback was passed.
     */
    private class DrawableRequestListener(private val callback: LoadCallback) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            callback.onLoadSuccess()
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            callback.onLoadFailed()
            return false
        }

    }

}
