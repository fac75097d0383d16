/*
 * Lets the user pick which kind of QR code to create and opens the matching screen. onSwitched
 * fills the clipboard card with the last clipboard text and starts loading the installed apps in a
 * main-dispatcher coroutine. onClick then turns each throttled card tap into an activity launch.
 * The text, website and wifi cards all open CreateCorrespondingTypeActivity and differ only in the
 * "CreateQrType" extra. The app card opens AppListActivity, and the clipboard card skips the form
 * and goes straight to CreateQrCodeActivity.
 */
package com.brilalio.qr.sensei.home

import android.content.Intent
import android.view.View
import app.ui.binding.BaseLayoutBinding
import app.util.getLastClipboardText
import app.util.loadInstalledApps
import app.util2.ActivityMgr
import app.util2.ScreenUtils
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateQrTypeActivity : BaseActivity<BaseLayoutBinding>() {
    override fun getLayoutId(): Int =
        R.layout.create_qr_type_activity

    override fun onSwitched(isRefresh: Boolean) {
        // This runs on every onSwitched, so the card shows the clipboard as it is at that moment.
        // The clipboard tap later reads this view, not the clipboard itself.
        bindingView.clipboardText.text = getLastClipboardText()
        CoroutineScope(Dispatchers.Main).launch {
            // Whatever this call returns is discarded here.
            loadInstalledApps(ActivityMgr.getAppContext())
        }
    }

    override fun initViews() {
        bindingView.setClickHandler(this)
        bindingView.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            ScreenUtils.clickThrottled(it) {
                when (it.id) {
                    R.id.text_card -> {
                        Intent(this@CreateQrTypeActivity, CreateCorrespondingTypeActivity::class.java).apply {
                            putExtra("CreateQrType", "createText")
                            startActivity(this)
                        }
                    }
                    R.id.website_card -> {
                        Intent(this@CreateQrTypeActivity, CreateCorrespondingTypeActivity::class.java).apply {
                            putExtra("CreateQrType", "createWebSite")
                            startActivity(this)
                        }
                    }
                    R.id.wifi_card -> {
                        Intent(this@CreateQrTypeActivity, CreateCorrespondingTypeActivity::class.java).apply {
                            putExtra("CreateQrType", "createWif")
                            startActivity(this)
                        }
                    }
                    R.id.app_card -> {
                        Intent(this@CreateQrTypeActivity, AppListActivity::class.java).apply {
                            startActivity(this)
                        }
                    }
                    R.id.clipboard_card -> {
                        // The text comes from the view filled in onSwitched, so it can lag behind
                        // the current clipboard until the next switch.
                        val text = bindingView.clipboardText.text
                        // An empty card does nothing, so this branch never opens
                        // CreateQrCodeActivity with empty content.
                        if(text.isNotEmpty()) {
                            Intent(this@CreateQrTypeActivity, CreateQrCodeActivity::class.java).apply {
                                putExtra("qrContent", text)
                                startActivity(this)
                            }
                        }
                    }
                }
            }
        }
    }
}
