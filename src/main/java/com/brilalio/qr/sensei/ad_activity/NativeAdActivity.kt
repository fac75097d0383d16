/*
 * Shows the current native ad from AdManager inside this activity's content area. It uses data
 * binding for the close button and HomeViewModel state. Each time the screen is switched to, the
 * view model is reset and refreshed, and the activity re-observes AdManager.nativeAd. Every
 * non-null ad then replaces the displayed view. Finishing destroys the ad and clears the shared
 * LiveData.
 */
package com.brilalio.qr.sensei.ad_activity

import android.view.View
import app.ads.AdManager
import app.ads.AnalyticsEvents
import app.ui.binding.ResultBaseBinding
import app.util2.ScreenUtils
import app.util2.log
import app.ads.populateNativeAdView
import app.viewmodel.home.HomeViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.gyf.immersionbar.ImmersionBar
import com.google.android.gms.ads.nativead.NativeAdView
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @Description: 原生广告Activity
 */
class NativeAdActivity : BaseActivity<ResultBaseBinding>() {

    private val adViewModel: HomeViewModel by viewModel()

    override fun getLayoutId(): Int =
        R.layout.native_ad_activiy

    /**
     * The observer is bound to this activity's lifecycle, so it stops once the activity is
     * destroyed.
     */
    override fun onSwitched(isRefresh: Boolean) {
        adViewModel.reset()
        adViewModel.refresh()
        AdManager.nativeAd.observe(this) { ad -> showNativeAd(this, ad) }
    }

    override fun initViews() {
        val statusBarParam = bindingView.statusBar.layoutParams
        // Sizes the status-bar spacer to the real status-bar height, because the bar is made
        // transparent and content draws under it.
        statusBarParam.height = ImmersionBar.getStatusBarHeight(this)
        ImmersionBar.with(this).transparentStatusBar().init()

        bindingView.setViewModel(adViewModel)
        bindingView.lifecycleOwner = this@NativeAdActivity
        bindingView.setClickHandler(this@NativeAdActivity)

        val statusBarParams = bindingView.statusBar.layoutParams
        statusBarParams.height = ImmersionBar.getStatusBarHeight(this)
    }

    /**
     * After finishing, releases the current native ad through destroy() and clears both ad LiveData
     * values, so a later screen cannot reuse an ad that was already shown.
     */
    override fun finish() {
        super.finish()
        if (AdManager.nativeAd.value != null) {
            "监听原生结束监听".log()
            (AdManager.nativeAd.value)?.destroy()
            AdManager.scanResultAd.value = null
            AdManager.nativeAd.value = null
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Wrapped in clickThrottled so rapid taps on close are suppressed.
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
        private fun showNativeAd(activity: NativeAdActivity, ad: NativeAd?) {
            // A null ad leaves the current content untouched.
            ad?.let {
                AnalyticsEvents.logOpenNatCheckIn()
                val adView = activity.layoutInflater.inflate(R.layout.layout_native_ad, null) as NativeAdView
                populateNativeAdView(it, adView)
                // Clearing first keeps only one ad view in the container when the LiveData emits
                // again.
                activity.bindingView.contentLayout.removeAllViews()
                activity.bindingView.contentLayout.addView(adView)
            }
        }
    }
}
