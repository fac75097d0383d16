/*
 * Shows a centred prompt that cannot be dismissed and has yes and no buttons. Each button logs its
 * choice, and yes also opens the app's market page. The answer then goes to callBack before the
 * dialog closes. The base dialog fragment reads getGravity, getWidth and getLayoutId to size and
 * fill its window, and setupWindow makes this fragment the click handler for the bound layout.
 */
package app.ui.dialog

import android.view.Gravity
import android.view.View
import app.ads.AnalyticsEvents
import app.dialog.BaseDialogFragment
import app.ui.binding.ProfileItemBinding
import app.util.openAppInMarket
import app.util2.ScreenUtils
import com.brilalio.qr.sensei.R

class ConfirmDialog(
    val callBack: (Boolean) -> Unit
) : BaseDialogFragment<ProfileItemBinding>() {
    /**
     * Width is 80% of the screen width measured when the dialog is built; for example, a
     * 1080-pixel screen gives 864.
     */
    private var width = (ScreenUtils.measureScreenWidth() * 0.8).toInt()
    private val gravity = Gravity.CENTER
    override fun getGravity(): Int {
        return gravity
    }

    override fun setupWindow() {
        bindingView.lifecycleOwner = this
        bindingView.setClickHandler(this)
        dialog?.run {
            // Back presses and outside taps are blocked, so the dialog closes through one of the
            // two buttons and callBack receives a definite answer.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun getLayoutId(): Int =
        R.layout.go_google_store_evaluation_dialog

    override fun onClick(view: View?) {
        // Clicks pass through ScreenUtils.clickThrottled, and a null view is ignored.
        if (view != null) ScreenUtils.clickThrottled(view) {
            when (view.id) {
                R.id.tv_no -> {
                    AnalyticsEvents.logRateUsClose()
                    callBack.invoke(false)
                    dismissSafely()
                }

                R.id.tv_ok -> {
                    AnalyticsEvents.logRateUsOpen()
                    // requireContext throws once the fragment is detached, so the market page is
                    // opened before dismissSafely runs.
                    openAppInMarket(requireContext())
                    callBack.invoke(true)
                    dismissSafely()
                }
            }
        }
    }

    override fun getWidth(): Int {
        return width
    }
}
