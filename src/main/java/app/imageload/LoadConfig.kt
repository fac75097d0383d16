/*
 * Holds the read-only options for one image load, filled in from the nested Builder. The
 * constructor copies each Builder value into a property, so reassigning a Builder field later does
 * not change a config already built. DefaultImageLoader reads these properties to choose bitmap or
 * drawable mode, the thumbnail and the Glide options.
 */
package app.imageload

import android.graphics.drawable.Drawable

/**
 * @desc config
 */
class LoadConfig(builder: Builder) {

    /**
     * With CENTER_CROP, the default, the image is cropped to fill the view before any shape, blur
     * or grayscale step runs.
     */
    enum class CropType {
        CENTER_CROP, //居中剪裁
        NORMAL //没有剪裁
    }

    /**
     * CORNER rounds the corners listed in corners by cornerRadius, CIRCLE cuts a circle, and
     * NORMAL adds no shape.
     */
    enum class ShapeType {
        NORMAL,
        CIRCLE,
        CORNER
    }

    enum class Priority {
        HIGH,
        NORMAL, //不设置自动应用NORMAL
        LOW
    }

    /**
     * 四个角
     */
    enum class Corner {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    enum class CacheStrategy {
        NONE,
        SOURCE,
        RESULT, //只缓存转换过后的图片
        ALL
    }

    /**
     * 暂时没用，需要自定义转换时才需要
     */
    class Transformation

    val cropType: CropType
    val shapeType: ShapeType
    val priority: Priority
    val placeholder: Drawable? //比如占位图
    val errorImage: Drawable? //比如加载失败图片
    val cornerRadius: Int //圆角半径，单位dp
    /**
     * Null or empty rounds all four corners.
     */
    val corners: Array<Corner>? //哪些角
    val cacheStrategy: CacheStrategy
    /**
     * When false, the loader skips Glide's memory cache.
     */
    val crossFade: Boolean
    val transformation: Transformation?
    val thumbnailMultiplier: Float //缩略图 不设置的默认值为0
    val thumbnailUrl: String? //设置了thumbnailMultiplier后这个字段就不管用了
    val asBitmap: Boolean //bitmap
    val blurred: Boolean //模糊
    val grayscale: Boolean //灰度化
    /**
     * A non-empty value is mixed into Glide's cache key.
     */
    val signature: String? //签名

    init {
        cropType = builder.cropType
        shapeType = builder.shapeType
        priority = builder.priority
        placeholder = builder.placeholder
        cornerRadius = builder.cornerRadius
        corners = builder.corners
        errorImage = builder.errorImage
        cacheStrategy = builder.cacheStrategy
        crossFade = builder.crossFade
        transformation = builder.transformation
        thumbnailMultiplier = builder.thumbnailMultiplier
        thumbnailUrl = builder.thumbnailUrl
        asBitmap = builder.asBitmap
        blurred = builder.blurred
        grayscale = builder.grayscale
        signature = builder.signature
    }

    /**
     * Starts from the defaults below: center crop, no shape, normal priority, disk cache ALL,
     * crossFade on, no thumbnail and drawable mode. The properties can be read from outside but
     * are only changed inside Builder.
     */
    class Builder {
        var cropType: CropType = CropType.CENTER_CROP
            private set
        var shapeType: ShapeType = ShapeType.NORMAL
            private set
        var priority: Priority = Priority.NORMAL
            private set
        var placeholder: Drawable? = null
            private set
        var errorImage: Drawable? = null
            private set
        var cornerRadius: Int = 3//圆角半径，单位dp
            private set
        var corners: Array<Corner>? = null
            private set
        var cacheStrategy: CacheStrategy = CacheStrategy.ALL
            private set
        var crossFade: Boolean = true
            private set
        var transformation: Transformation? = null
            private set
        /**
         * A value of 0 means no multiplier thumbnail, because the loader uses it only when it is
         * above 0.
         */
        var thumbnailMultiplier: Float = DEFAULT_THUMBNAIL_MULTIPLIER
            private set
        var thumbnailUrl: String? = null
            private set
        var asBitmap: Boolean = false
            private set
        var blurred: Boolean = false
            private set
        var grayscale: Boolean = false
            private set
        var signature: String? = null
            private set

        fun setCropType(cropType: CropType): Builder {
            this.cropType = cropType
            return this
        }

        fun setShapeType(shapeType: ShapeType): Builder {
            this.shapeType = shapeType
            return this
        }

        fun setPriority(priority: Priority): Builder {
            this.priority = priority
            return this
        }

        fun setPlaceholder(placeholder: Drawable?): Builder {
            this.placeholder = placeholder
            return this
        }

        fun setErrorImage(errorImage: Drawable?): Builder {
            this.errorImage = errorImage
            return this
        }

        fun setCornerRadius(cornerRadius: Int): Builder {
            this.cornerRadius = cornerRadius
            return this
        }

        /**
         * Each call makes a new LoadConfig from the current values, so one Builder can produce
         * several configs.
         */
        fun build(): LoadConfig {
            return LoadConfig(this)
        }
    }

    companion object {
        private val DEFAULT_THUMBNAIL_MULTIPLIER = 0.0f
    }

}
