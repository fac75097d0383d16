package com.brilalio.qr.sensei.ad_activity

import android.view.View
import app.ads.AdDisplayHelper
import app.ads.AdManager
import app.ads.AnalyticsEvents
import app.ui.binding.ResultBaseBinding
import app.util2.ScreenUtils
import app.util2.StatusBarUtils
import app.util2.log
import app.viewmodel.home.HomeViewModel
import c.e.b.b.a.b0.a
import c.f.a.h_2
import com.google.android.gms.ads.nativead.NativeAdView
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.BaseActivity
import i.a.a.c.a.a.e

/**
 * @Description: 原生广告Activity
 */
class NativeAdActivity : BaseActivity<ResultBaseBinding>() {

    private val adViewModel: HomeViewModel by e(HomeViewModel::class, null, null, null, i.a.b.e.a())

    override val layoutId: Int
        get() = R.layout.activity_scan_result

    /**
     * Resets and refreshes the view model, then shows each native ad the LiveData emits; null
     * emissions are ignored.
     */
    override fun onSwitched(isRefresh: Boolean) {
        adViewModel.reset()
        adViewModel.refresh()
        AdManager.getNativeAd().observe(this) { ad -> showNativeAd(this, ad) }
    }

    /**
     * The status bar height is set twice with the same value, so the second assignment has no
     * additional effect.
     */
    override fun initViews() {
        val statusBarParam = bindingView.statusBar.layoutParams
        statusBarParam.height = StatusBarUtils.getStatusBarHeight(bindingView.statusBar.context)
        h_2.h0(this).e0().D()

        bindingView.viewModel = adViewModel
        bindingView.lifecycleOwner = this@NativeAdActivity
        bindingView.clickHandler = this@NativeAdActivity

        val statusBarParams = bindingView.statusBar.layoutParams
        statusBarParams.height = StatusBarUtils.getStatusBarHeight(bindingView.statusBar.context)
    }

    /**
     * After finishing, releases the current native ad through a() and clears both ad LiveData
     * values, so a later screen cannot reuse an ad that was already shown.
     */
    override fun finish() {
        super.finish()
        if (AdManager.getNativeAd().value != null) {
            "监听原生结束监听".log()
            (AdManager.getNativeAd().value)?.a()
            AdManager.getScanResultAd().value = null
            AdManager.getNativeAd().value = null
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Clicks are throttled to prevent repeated finish calls from rapid taps.
        v?.let { ScreenUtils.clickThrottled(it) {
            when (it.id) {
                R.id.nativeClose -> finish()
            }
        }}
    }

    companion object {
        /**
         * 展示原生广告
         */
        private fun showNativeAd(activity: NativeAdActivity, ad: a?) {
            ad?.let {
                AnalyticsEvents.logOpenNatCheckIn()
                val adView = activity.layoutInflater.inflate(R.layout.ad_native, null) as NativeAdView
                AdDisplayHelper.populateNativeAdView(it, adView)
                activity.bindingView.contentLayout.removeAllViews()
                activity.bindingView.contentLayout.addView(adView)
            }
        }
    }
}
