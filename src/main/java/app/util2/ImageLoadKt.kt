/*
 * Binding helpers for images and sizes. loadImage picks one image source, builds a LoadConfig with
 * defaults and hands both to the load extension. setViewSize overrides a view's layout size.
 */
@file:JvmName("ImageLoadKt")

package app.util2

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.imageload.LoadConfig
import app.imageload.load
import java.io.File

fun loadImage(
    view: ImageView,
    url: String?,
    path: String?,
    uri: Uri?,
    shapeType: LoadConfig.ShapeType?,
    cropType: LoadConfig.CropType?,
    priority: LoadConfig.Priority?,
    placeholder: Drawable?,
    cornerRadius: Int?
) {
    // Source priority is a non-empty url, then a non-empty path wrapped as a File, then uri, with
    // an empty string as the last fallback.
    val data: Any = url.takeUnless { it.isNullOrEmpty() }
        ?: path.takeUnless { it.isNullOrEmpty() }?.let { File(it) }
        ?: uri.takeUnless { it == null }
        ?: ""
    // Without a shapeType, a positive cornerRadius selects CORNER. Without a cornerRadius, an explicit
    // CORNER gets 3 and any other shape gets 0.
    val config = LoadConfig.Builder()
        .setShapeType(shapeType
            ?: if (cornerRadius == null || cornerRadius <= 0) LoadConfig.ShapeType.NORMAL else LoadConfig.ShapeType.CORNER)
        .setCropType(cropType ?: LoadConfig.CropType.CENTER_CROP)
        .setPriority(priority ?: LoadConfig.Priority.NORMAL)
        .setPlaceholder(placeholder)
        .setErrorImage(placeholder)
        .setCornerRadius(cornerRadius ?: if (shapeType == LoadConfig.ShapeType.CORNER) 3 else 0)
        .build()
    // The placeholder is also set as the error image.
    view.load(data, config)
}

fun setViewSize(view: View, width: Int?, height: Int?) {
    // A null width or height leaves that dimension as it was; the params are reassigned so the
    // view picks up the change.
    view.layoutParams = view.layoutParams.apply {
        width?.let { this.width = it }
        height?.let { this.height = it }
    }
}
