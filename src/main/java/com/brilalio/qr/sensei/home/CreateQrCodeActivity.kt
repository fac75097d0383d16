/*
 * Shows a QR image built from the "qrContent" intent extra and lets the user share it or save it
 * to a file. onSwitched builds the bitmap and shows it, and onClick routes throttled share and
 * save taps; both depend on the shared qrBitmap field.
 */
package com.brilalio.qr.sensei.home

import android.graphics.Bitmap
import android.view.View
import app.ui.binding.ToolbarBinding
import app.util.generateQrBitmap
import app.util.saveBitmapToFile
import app.util.shareBitmap
import app.util2.ScreenUtils
import app.util2.showToast
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateQrCodeActivity : BaseActivity<ToolbarBinding>() {
    private val qrContentLazy = lazy {
        // If the intent or the extra is missing, this gives an empty string, so qrContent is never
        // null. The value is read once, on first access, and then cached.
        intent?.getStringExtra("qrContent") ?: ""
    }
    val qrContent: String
        get() = qrContentLazy.value
    /**
     * This stays null until the coroutine in onSwitched finishes, so share and save do nothing until
     * then.
     */
    private var qrBitmap: Bitmap? = null

    override fun getLayoutId(): Int =
        R.layout.create_qr_code_activity

    override fun onSwitched(isRefresh: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // The result is stored in the field as well as shown, because the share and save
            // handlers read it later.
            qrBitmap = generateQrBitmap(qrContent)
            bindingView.imageView.setImageBitmap(qrBitmap)
        }
    }

    override fun initViews() {
        bindingView.setClickHandler(this)
        bindingView.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            ScreenUtils.clickThrottled(it) {
                when (it.id) {
                    R.id.share_btn -> qrBitmap?.let { bitmap -> shareBitmap(bitmap) }
                    // The toast appears only when the returned file exists as a regular file.
                    // Otherwise the save ends without any message.
                    R.id.save_btn -> qrBitmap?.let { bitmap ->
                        if(saveBitmapToFile(bitmap, this@CreateQrCodeActivity).isFile) {
                            "Save successfully\uff01".showToast()
                        }
                    }
                }
            }
        }
    }
}
