/*
 * Displays one scan result, classifies it and offers open, copy, share and delete actions, with a
 * native ad shown below. The content, time and ad flag come from intent extras read lazily, and
 * onSwitched turns the content into resultType, which both the view model and openH5Page use.
 * AdManager.nativeAd is a LiveData shared across screens: initViews starts a load only when it is
 * empty, observeNativeAd redraws the ad container for each value, and exit destroys and clears it.
 * Deleting posts "refreshData" so HistoryActivity reloads.
 */
package com.brilalio.qr.sensei.home

import android.content.Intent
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.ads.AdManager
import app.ads.AnalyticsEvents
import app.ads.populateNativeAdView
import app.model.TypeViewModel
import app.ui.binding.DetailBinding
import app.ui.dialog.ConfirmDialog
import app.util.AppSettings
import app.util.copyToClipboard
import app.util.deleteScanRecords
import app.util.detectContentType
import app.util.getOffsetDay6amMillis
import app.util.isDateReached
import app.util.isInPromoPeriod
import app.util.shareText
import app.util.showConfirmDialog
import app.util2.ActivityMgr
import app.util2.ScreenUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanningResultsActivity : BaseActivity<DetailBinding>(), Toolbar.OnMenuItemClickListener {

    private val viewModel: TypeViewModel by viewModel()
    /**
     * Stays empty until onSwitched runs, and while it is empty openH5Page treats the content as
     * plain text.
     */
    private var resultType: String = ""
    /**
     * Missing extras fall back to "", 0L and false.
     */
    private val scanString: String by lazy {
        intent?.getStringExtra("scanningResult") ?: ""
    }

    private val scanTimeMillis: Long by lazy {
        intent?.getLongExtra("scanningResultTime", 0L) ?: 0L
    }

    private val showAd: Boolean by lazy {
        intent?.getBooleanExtra("showAd", false) ?: false
    }

    override fun getLayoutId(): Int {
        return R.layout.scanning_results_activity
    }


    /**
     * After the base exit, the ad is destroyed and the LiveData set to null, so observers hide the
     * container and the next initViews sees null and loads a fresh ad.
     */
    override fun exit() {
        super.exit()
        AdManager.nativeAd.value?.let {
            it.destroy()
            AdManager.nativeAd.value = null
        }
    }

    override fun onSwitched(isRefresh: Boolean) {
        // Only "typeUrl" changes the button label, and any value not listed ends up as
        // "typeNoNormal".
        when (detectContentType(scanString)) {
            "typeUrl" -> {
                bindingView.textAction.text = getString(R.string.action_open_link)
                resultType = "typeUrl"
            }

            "typePass" -> resultType = "typePass"
            "typeEmail" -> resultType = "typeEmail"
            "typeNoNormal" -> resultType = "typeNoNormal"
            else -> resultType = "typeNoNormal"
        }

        if (resultType.isNotEmpty()) {
            viewModel.type.value = resultType
        }
    }

    override fun initViews() {
        bindingView.lifecycleOwner = this
        bindingView.setViewModel(viewModel)
        bindingView.setClickHandler(this)

        viewModel.text.value = scanString
        bindingView.toolbar.setNavigationOnClickListener {
            exitWithAd()
        }
        bindingView.toolbar.setOnMenuItemClickListener(this)

        // An ad still held in AdManager is reused instead of loading another.
        if (AdManager.nativeAd.value == null) {
            AdManager.loadNativeAd(ActivityMgr.getAppContext())
        }

        observeNativeAd()
    }

    /**
     * Only button_go is handled here, and it opens H5Activity through openH5Page.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            with(ScreenUtils) {
                clickThrottled(v) {
                    when (v.id) {
                        R.id.button_go -> {
                            openH5Page()
                        }
                    }
                }
            }
        }
    }

    /**
     * Back is consumed so exitWithAd chooses between the dialog and closing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            exitWithAd()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_copy -> {
                copyToClipboard(scanString)
            }

            R.id.action_share -> {
                shareText(scanString)
            }

            R.id.action_delete -> {
                showConfirmDialog(
                    this,
                    "Sure to delete this record?",
                    R.string.title_warning,
                    resources.getString(R.string.ssl_cancel)
                ) { isOkPressed ->
                    if (isOkPressed) {
                        // The record is passed as its content plus scan time, the pair
                        // HistoryActivity put into the intent.
                        val list = mutableListOf<Pair<String, Long>>().apply {
                            add(Pair(scanString,scanTimeMillis))
                        }
                        deleteScanRecords(list) {
                            // false only tells that the history is now empty: the list is told
                            // to refresh and the screen closes either way.
                            LiveEventBus.get("refreshData", Boolean::class.java).post(true)
                            finish()
                        }
                    }
                }
            }
        }
        // Every menu click is reported as not consumed.
        return false
    }

    private fun openH5Page() {
        val intent = Intent(this, H5Activity::class.java)
        // URL results travel as "h5url" and all others as "scanStr", while showAd is forwarded
        // unchanged.
        if (resultType == "typeUrl") {
            intent.putExtra("h5url", scanString)
        } else {
            intent.putExtra("scanStr", scanString)
        }
        intent.putExtra("showAd", showAd)
        startActivity(intent)
    }

    private fun observeNativeAd() {
        AdManager.nativeAd.observe(this) { ad ->
            if (ad != null) {
                AnalyticsEvents.logOpenNatCheckIn()
                bindingView.containerLayout.visibility = View.VISIBLE
                // Each non-null value inflates a new NativeAdView with no parent, and
                // removeAllViews runs first so the container holds only one ad.
                val adView = layoutInflater.inflate(R.layout.layout_native_ad, null) as NativeAdView
                populateNativeAdView(ad, adView)
                bindingView.containerLayout.removeAllViews()
                bindingView.containerLayout.addView(adView)
            } else {
                bindingView.containerLayout.visibility = View.GONE
            }
        }
    }

    private fun exitWithAd() {
        // The dialog appears only when isCheckNewUser is false, isDateReached is false and the
        // promo period is on. isCheckNewUser is set to true as soon as the dialog is built, before
        // the user answers, so later exits take the finish branch. A checked box stores offset 5
        // and an unchecked one offset 2.
        if (!AppSettings.isCheckNewUser) {
            if (!isDateReached() && isInPromoPeriod()) {
                ConfirmDialog { isChecked ->
                    val nextPopUpTime: String = if (isChecked) {
                        (getOffsetDay6amMillis(5)).toString()
                    } else {
                        (getOffsetDay6amMillis(2)).toString()
                    }
                    AppSettings.checkLastPopUpTime = (getOffsetDay6amMillis(0)).toString()
                    AppSettings.checkNextPopUpTime = nextPopUpTime
                    AppSettings.checkPopUpOnTheSameDayTime = nextPopUpTime
                    finish()
                }.apply {
                    AppSettings.isCheckNewUser = true
                }.show(supportFragmentManager, "goGoogleStore")
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

}
