package com.brilalio.qr.sensei.home

import android.content.Intent
import android.view.View
import app.util2.ScreenUtils
import app.qr.scanner.core.databinding.AboutBinding
import app.model.KeywordViewModel
import app.util.AppSettings
import app.qr.scanner.core.util.getAppVersionName
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.BaseActivity
import i.a.a.c.a.a.e

/**
 * Shows the version and a status text, and opens the privacy policy page in H5Activity.
 */
class AboutActivity:BaseActivity<AboutBinding>() {
    private val viewModel by e<KeywordViewModel>()
    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }
    override fun initData(isRefresh: Boolean) {
        // Bound through the view model so the layout shows it via data binding.
        viewModel.text.value = "Version ${getAppVersionName()}"
        bindingView.textFcmStatus.text = "当前fcm是否在运行:${AppSettings.instance.isFcmIsRunning}"
    }

    override fun initViews() {
        bindingView.apply {
            lifecycleOwner = this@AboutActivity
            model = viewModel
            toolbar.setNavigationOnClickListener { onNavigationClick() }
            clickHandler = this@AboutActivity
        }
    }

    private fun onNavigationClick() = finish()

    override fun onClick(v: View?) {
        if (v != null) {
            // Throttled so a quick double tap does not open the policy page twice.
            ScreenUtils.clickThrottled(v){
                when (v.id) {
                    R.id.text_privacy_policy_content -> {
                        val url = "https://qr-sensei.web.app/privacy.html"
                        val i = Intent(this@AboutActivity,H5Activity::class.java)
                        i.putExtra("h5url",url)
                        startActivity(i)
                    }
                }

            }
        }
    }
}
