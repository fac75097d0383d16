/*
 * A vertical LinearLayout that inflates R.layout.widget_empty and keeps references to its
 * background, content, image and hint views. When it is built from XML, it styles those views from
 * the EmptyLayout attributes. It runs clickAction when the content area is tapped. When the
 * constructor gets null attrs, as from code, no attributes are read, so the inflated layout keeps
 * its own defaults and only the click listener and the fill-parent attachment are applied.
 */
package com.obtevan.base_lib.adapter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obtevan.base_lib.R

/**
 * 列表无数据时显示的视图
 * 可以设置视图背景颜色, 提示文字, 及提示文字颜色
 */
class EmptyLayout : LinearLayout, View.OnClickListener {

    private val mContext: Context

    private lateinit var mView: View

    private lateinit var emptyBgView: LinearLayout

    private lateinit var emptyContentView: LinearLayout

    /**空数据时显示的图片*/
    private lateinit var emptyImgView: ImageView

    /**
     * 空数据时显示的描述文字
     */
    private lateinit var emptyHintView: TextView

    var clickAction: (() -> Unit)? = null

    @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : super(mContext, attrs, defStyleAttr) {
        this.mContext = mContext

        // Inside a constructor mView is never initialized yet, so this block always runs. Each
        // findViewById is asserted non-null, so widget_empty must contain all four ids.
        if (!this::mView.isInitialized) {
            val layoutInflater = LayoutInflater.from(mContext)
            mView = layoutInflater.inflate(R.layout.widget_empty, null)
            emptyBgView = mView.findViewById(R.id.empty_bg)!!
            emptyContentView = mView.findViewById(R.id.empty_content)!!
            emptyImgView = mView.findViewById(R.id.empty_img)!!
            emptyHintView = mView.findViewById(R.id.empty_text)!!
        }

        // Only the content area listens, so taps on the surrounding background never reach
        // onClick.
        emptyContentView.setOnClickListener(this)
        if (attrs != null) {
            //  读取 xml 中设置的属性
            val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.EmptyLayout, defStyleAttr, 0)
            // 提示文字，若字符串为空，就隐藏emptyHintView
            if (typedArray.getText(R.styleable.EmptyLayout_emptyHint).isNullOrEmpty()) {
                // An absent or empty emptyHint uses GONE, so the hint takes no space in the
                // layout.
                emptyHintView.visibility = View.GONE
            } else {
                emptyHintView.visibility = View.VISIBLE
                emptyHintView.text = typedArray.getText(R.styleable.EmptyLayout_emptyHint)
            }
            // 提示文字的颜色
            val hintColor = typedArray.getColor(R.styleable.EmptyLayout_emptyHintColor, resources.getColor(R.color.empty_hint_color))
            emptyHintView.setTextColor(hintColor)
            // 空视图显示图片
            val imgDrawable = typedArray.getDrawable(R.styleable.EmptyLayout_emptyImg)
            // Without emptyImg, the default_empty_detail drawable is shown.
            if (imgDrawable == null) {
                emptyImgView.setImageDrawable(resources.getDrawable(R.drawable.default_empty_detail))
            } else {
                emptyImgView.setImageDrawable(imgDrawable)
            }
            // 空视图背景色
            val backgroundColor = typedArray.getColor(R.styleable.EmptyLayout_emptyBgColor, Color.WHITE)
            emptyBgView.setBackgroundColor(backgroundColor)
            // 内容视图相对于父布局顶部的偏移量
            val topMargin = typedArray.getDimension(R.styleable.EmptyLayout_emptyContentMarginTop, -1f)
            // 空视图内容的内边距，也就是左、右边距
            var padding = typedArray.getDimension(R.styleable.EmptyLayout_emptyContentPadding, resources.getDimension(R.dimen.empty_padding))
            // Padding applies only to the left and right of the background, with top and bottom at
            // 0. toInt truncates, so 16.7px becomes 16.
            emptyBgView.setPadding(padding.toInt(), 0, padding.toInt(), 0)
            // 设置内容视图的偏移量
            val layoutParam = emptyContentView.layoutParams as LinearLayout.LayoutParams
            if (topMargin >= 0) {
                layoutParam.setMargins(0, topMargin.toInt(), 0, 0)
                layoutParam.gravity = Gravity.CENTER_HORIZONTAL
            } else {
                // 居中显示
                layoutParam.gravity = Gravity.CENTER
            }
            // Recycled after the last attribute read; typedArray must not be used after this.
            typedArray.recycle()
        }

        // mView was inflated with no parent, so these params make it fill this layout.
        addView(mView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        orientation = VERTICAL
    }

    override fun onClick(view: View?) {
        // Does nothing when clickAction is null or when the click came from a view other than
        // empty_content.
        clickAction?.let{
            if(view?.id == R.id.empty_content){
                it.invoke()
            }
        }
    }
}
