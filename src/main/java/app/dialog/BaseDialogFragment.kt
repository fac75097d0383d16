/*
 * Turns the size, gravity, dim, cancel and animation settings declared by BaseBindingDialog into a
 * data-bound dialog window. The framework calls onCreateDialog first, which sets the cancel flags,
 * gravity and animation. Then onCreateView removes the title, makes the background transparent,
 * inflates the binding and sets the system bar flags. Then onActivityCreated checks the size, sets
 * the dim, and calls setupWindow and onSwitched(true). Finally onStart applies the width and
 * height.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obtevan.base_lib.R

abstract class BaseDialogFragment<VB : ViewDataBinding> : BaseBindingDialog<VB>() {

    /** 动画类型 */
    open val animStyle: Int? = R.style.dialogNoAnim

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A zero width or height dismisses the dialog before the dim, setupWindow and onSwitched
        // run, so onSwitched(true) is reached only for a sized window; WRAP_CONTENT and
        // MATCH_PARENT are negative, not zero, so they pass.
        if (getWidth() == 0 || getHeight() == 0) {
            dismissSafely()
            return
        }
        dialog?.window!!.attributes.dimAmount = getDimAmount()
        setupWindow()
        onSwitched(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflated with no parent and without attaching; the returned root is what the fragment
        // places in the dialog.
        bindingView = DataBindingUtil.inflate(
            activity!!.layoutInflater,
            getLayoutId(),
            null,
            false
        )

        // On API 30 and later the window draws behind the system bars and its insets controller
        // keeps both bars shown; earlier versions use the layout-fullscreen flag, adding light bar
        // icon flags from M on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window!!.setDecorFitsSystemWindows(false)
            // the dialog window's own controller shows the status and navigation bars
            val controls = dialog?.window!!.decorView.windowInsetsController
            controls?.show(WindowInsets.Type.statusBars())
            controls?.show(WindowInsets.Type.navigationBars())
        } else {
            dialog?.window!!.decorView.systemUiVisibility =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
        }
        return bindingView.root
    }

    override fun onStart() {
        super.onStart()
        val metric = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metric)
        // getWidth and getHeight go straight to the window, so both pixel sizes and LayoutParams
        // constants work here.
        dialog!!.window!!.setLayout(getWidth(), getHeight())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(getCancelable())
        dialog.setCanceledOnTouchOutside(getCanceledOnTouchOutside())
        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams? = window?.attributes
        // Gravity is set on the attributes and then assigned back to the window so that it takes
        // effect.
        wlp?.gravity = getGravity()
        if (window != null) {
            window.attributes = wlp
        }
        if (animStyle != null) {
            dialog.window?.attributes?.windowAnimations = animStyle!!
        }
        return dialog
    }
}
