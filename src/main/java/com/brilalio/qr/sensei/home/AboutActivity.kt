/*
 * Shows the about screen. onSwitched puts a version label into the shared KeywordViewModel and
 * prints the fcm running flag from AppSettings. initViews wires the binding, the toolbar back
 * arrow and this activity as click handler. A tap on the privacy policy text opens H5Activity with
 * the page address under the "h5url" extra.
 */
package com.brilalio.qr.sensei.home

import android.content.Intent
import android.view.View
import app.util2.ScreenUtils
import app.ui.binding.AboutActivityBinding
import app.model.KeywordViewModel
import app.util.AppSettings
import app.util.getVersionName
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutActivity:BaseActivity<AboutActivityBinding>() {
    private val viewModel by viewModel<KeywordViewModel>()
    override fun getLayoutId(): Int {
        return R.layout.about_acitity
    }
    override fun onSwitched(isRefresh: Boolean) {
        // The layout reads this label through the view model bound in initViews, so the binding's
        // lifecycleOwner must be set for the label to update on screen.
        viewModel.keyword.value = "Version ${getVersionName()}"
        bindingView.textFcmStatus.text = "当前fcm是否在运行:${AppSettings.instance.isFcmIsRunning}"
    }

    override fun initViews() {
        bindingView.apply {
            lifecycleOwner = this@AboutActivity
            setViewModel(this@AboutActivity.viewModel)
            toolbar.setNavigationOnClickListener { onNavigationClick() }
            setClickHandler(this@AboutActivity)
        }
    }

    private fun onNavigationClick() = finish()

    override fun onClick(v: View?) {
        // A null view is ignored, since both the throttle call and the id switch need it.
        if (v != null) {
            ScreenUtils.clickThrottled(v){
                when (v.id) {
                    R.id.text_privacy_policy_content -> {
                        val url = "https://qr-sensei.web.app/privacy.html"
                        val intent = Intent(this@AboutActivity,H5Activity::class.java)
                        intent.putExtra("h5url",url)
                        startActivity(intent)
                    }
                }

            }
        }
    }
}
