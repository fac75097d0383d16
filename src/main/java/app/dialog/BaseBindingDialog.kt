package app.dialog

import android.content.res.Resources
import android.view.Gravity
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.data.ClickToggleListener
import app.util2.ActivityMgr
import app.util2.ScreenUtils

/**
 * Base dialog. Subclasses must supply width, gravity, layout and window setup. Height, dim amount
 * and cancel behaviour have defaults that can be overridden.
 */
abstract class BaseBindingDialog<VB : ViewDataBinding> : DialogFragment(),
    ClickToggleListener {
    /**
     * 控件属性
     */
    lateinit var bindingView: VB

    /**
     * Evaluated when the fragment is constructed, before it is attached. Context is normally null
     * at that point, so the current activity is used. Any failure, including having no activity,
     * gives 0.
     */
    private var screenWidth: Int = try {
        context?.let { ScreenUtils.measureScreenWidth(it) }
            ?: ScreenUtils.measureScreenWidth(ActivityMgr.currentActivity()!!)
    } catch (e: Exception) {
        0
    }

    private var defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    private val defaultDimAmount = 0.7f

    private val defaultGravity = Gravity.CENTER

    private var defaultCancelable = true

    private var defaultCanceledOnTouchOutside = true

    /** 高度 */
    open fun getHeight(): Int = defaultHeight

    /** 遮罩强度 */
    open fun getDimAmount(): Float = defaultDimAmount

    /** 宽度 */
    abstract fun getWidth(): Int

    /** 对齐方式 */
    abstract fun getGravity(): Int

    /** 是否可以cancel */
    open fun getCancelable(): Boolean = defaultCancelable

    /** 是否可以点击外部cancel */
    open fun getCanceledOnTouchOutside(): Boolean = defaultCanceledOnTouchOutside

    /** resources, falling back to the current activity or the application when not attached */
    private var safeResources: Resources = try {
        // Also evaluated at construction. Reading resources throws while the fragment is
        // unattached, so the fallback chain is what usually applies.
        resources
    } catch (e: Exception) {
        (context ?: ActivityMgr.currentActivity() ?: ActivityMgr.getAppContext()).resources
    }

    /** layout */
    abstract fun getLayoutId(): Int

    /** window */
    abstract fun setupWindow()

    /**
     * dismiss the dialog
     */
    open fun dismissSafely() {
        dismissAllowingStateLoss()
    }

    /** called with true once the dialog window has been set up */
    override fun onSwitched(switchOn: Boolean) {
    }
}
