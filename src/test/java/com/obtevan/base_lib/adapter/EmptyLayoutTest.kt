/*
 * Builds an EmptyLayout from a Robolectric attribute set and checks where each attribute lands.
 * The hint text and color go on empty_text, the background color and padding on empty_bg. The top
 * margin and horizontal centering go on empty_content's LinearLayout params. It then checks how
 * many times clickAction runs, and that a layout built without attributes hides the hint.
 */
package com.obtevan.base_lib.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brilalio.qr.sensei.AppTest
import com.obtevan.base_lib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyLayoutTest : AppTest() {

    @Test
    fun attributesStyleTheEmptyViewAndOnlyTheContentRunsTheClickAction() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.emptyHint, "Nothing yet")
            .addAttribute(R.attr.emptyHintColor, "#FF0000")
            .addAttribute(R.attr.emptyBgColor, "#00FF00")
            .addAttribute(R.attr.emptyContentMarginTop, "20px")
            .addAttribute(R.attr.emptyContentPadding, "12px")
            .build()
        val layout = EmptyLayout(application, attrs)
        val hint = layout.findViewById<TextView>(R.id.empty_text)!!
        val background = layout.findViewById<View>(R.id.empty_bg)!!
        val content = layout.findViewById<View>(R.id.empty_content)!!
        assertEquals("Nothing yet", hint.text.toString())
        // A six-digit color is read as opaque, so #FF0000 becomes 0xFFFF0000, which equals
        // Color.RED.
        assertEquals(Color.RED, hint.currentTextColor)
        assertEquals(Color.GREEN, (background.background as ColorDrawable).color)
        assertEquals(12, background.paddingLeft)
        assertEquals(20, (content.layoutParams as LinearLayout.LayoutParams).topMargin)
        assertEquals(Gravity.CENTER_HORIZONTAL, (content.layoutParams as LinearLayout.LayoutParams).gravity)

        var clicks = 0
        layout.clickAction = { clicks++ }
        background.performClick()
        layout.onClick(background)
        content.performClick()
        // Clicking the background, calling onClick with it, and clicking the content must run
        // clickAction once in total.
        assertEquals(1, clicks)
        // With no attributes at all, the hint view is GONE.
        assertEquals(View.GONE, EmptyLayout(application, Robolectric.buildAttributeSet().build()).findViewById<View>(R.id.empty_text)!!.visibility)
    }
}
