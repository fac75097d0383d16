package com.brilalio.qr.sensei.tools.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The scan frame over the camera preview: a white outline the size of the view.
 */
class ScanView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Inset by half of the 4 px stroke, which is centred on the edge, so the whole outline is
        // drawn inside the view and not clipped.
        canvas.drawRect(2f, 2f, width - 2f, height - 2f, framePaint)
    }
}
