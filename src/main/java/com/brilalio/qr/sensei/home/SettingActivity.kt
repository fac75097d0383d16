/*
 * Settings menu that routes three buttons to the about screen, the QR-type creation screen and
 * sharing the app's store listing as text.
 */
package com.brilalio.qr.sensei.home

import android.content.Intent
import android.view.View
import app.ui.binding.DetailBaseBinding
import app.util.shareText
import app.util2.ScreenUtils
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.BaseActivity

/**
 * A plain settings menu; it has no data to load, so onSwitched is empty.
 */
class SettingActivity : BaseActivity<DetailBaseBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }

    override fun onSwitched(isRefresh: Boolean) {

    }

    override fun initViews() {
        bindingView.lifecycleOwner = this
        // Registers this activity as the binding's click handler, so the layout buttons reach
        // onClick.
        bindingView.setClickHandler(this)
        bindingView.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            with(ScreenUtils) {
                // Clicks run inside ScreenUtils.clickThrottled, and ids other than the three below
                // do nothing.
                clickThrottled(v) {
                    when(v.id){
                        R.id.buttonAbout->{
                            startActivity(Intent(this@SettingActivity, AboutActivity::class.java))
                        }

                        R.id.buttonCreateCode->{
                            startActivity(Intent(this@SettingActivity, CreateQrTypeActivity::class.java))
                        }

                        R.id.buttonShare->{
                            // Shares the app's store listing address as plain text through
                            // shareText.
                            shareText("https://play.google.com/store/apps/details?id=com.brilalio.qr.sensei")
                        }
                    }
                }
            }
        }
    }
}
