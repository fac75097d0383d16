/*
 * Shows the scan history as a pull-to-refresh list drawn by a two-type MultiViewTypeAdapter over
 * HistoryViewModel.items. Every reload goes through onSwitched, which asks the view model to load
 * and clears the spinner in its callback; pull-to-refresh and the "refreshData" event both call
 * it. Tapping a ScanningHistoryBean row opens ScanningResultsActivity for that record. Back, from
 * the toolbar or the key, goes through handleBackPress, which may show a ConfirmDialog that stores
 * pop-up timing in AppSettings before closing.
 */
package com.brilalio.qr.sensei.home

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.ListenerConfig
import app.ads.loadBannerAd
import app.adapter.ObservableInt
import app.adapter.ItemClickListener
import app.adapter.MultiViewTypeAdapter
import app.model.HistoryViewModel
import app.ui.binding.RefreshListBinding
import app.ui.dialog.ConfirmDialog
import app.util.AppSettings
import app.util.getOffsetDay6amMillis
import app.util.isDateReached
import app.util.isInPromoPeriod
import app.util2.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brilalio.qr.sensei.R
import com.brilalio.qr.sensei.bean.ScanningHistoryBean
import com.obtevan.base_lib.activity.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryActivity : BaseActivity<RefreshListBinding>(), ItemClickListener<Any> {

    private val viewModel: HistoryViewModel by viewModel()

    /**
     * Built on first use; putSpan pairs each view type returned by getViewType with a row layout,
     * so ObservableInt items use empty_item and every other item uses history_item.
     */
    private val adapter: MultiViewTypeAdapter by lazy {
        MultiViewTypeAdapter(this, viewModel.items,object :MultiViewTypeAdapter.ViewTypeProvider{
            // header rows use view type 3, history rows view type 1
            override fun getViewType(item: Any): Int {
                if (item is ObservableInt){
                    return 3
                }else{
                    return 1
                }
            }
        }).apply {
            putSpan(3,R.layout.empty_item)
            putSpan(1,R.layout.history_item)
            itemClickListener = this@HistoryActivity
        }
    }



    override fun getLayoutId(): Int {
        return R.layout.history_activity
    }

    override fun initViews() {
        bindingView.lifecycleOwner = this
        bindingView.setViewModel(viewModel)
        bindingView.toolbar.setNavigationOnClickListener { handleBackPress() }
        // The placeholder height is the screen height minus the status bar, e.g. 2400 - 80 = 2320
        // px.
        viewModel.placeholderHeight = (ScreenUtils.screenHeight - ImmersionBar.getStatusBarHeight(this))
        bindingView.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@HistoryActivity)
            adapter = this@HistoryActivity.adapter
        }
        bindingView.refreshLayout.setOnRefreshListener {
            onSwitched(true)
        }
        loadBannerAd(bindingView.adView, bannerAdSetup())

        // The posted Boolean is ignored, so any post reloads the list, including the one
        // ScanningResultsActivity sends after deleting a record.
        LiveEventBus.get("refreshData", Boolean::class.java).observe(this){ isNeedUpdate->
            onSwitched(true)
        }
    }

    /**
     * isRefresh is not used; each call reloads the whole list.
     */
    override fun onSwitched(isRefresh: Boolean) {
        viewModel.loadHistory {
            bindingView.refreshLayout.isRefreshing = false
        }
    }

    private fun bannerAdSetup(): ListenerConfig.Listeners.() -> Unit = {
        onStop { ignoreResult -> }
        onStart { ignoreFailure -> }
    }

    override fun onItemClick(v: View?, item: Any) {
        if (v != null) {
            with(ScreenUtils) {
                clickThrottled(v) {
                    // Only ScanningHistoryBean rows navigate and other items are ignored. The
                    // extra names match what ScanningResultsActivity reads, and the scan time is
                    // what it later passes when deleting this record.
                    if (item is ScanningHistoryBean){
                        Intent(this@HistoryActivity, ScanningResultsActivity::class.java).apply {
                            putExtra("showAd", true)
                            putExtra("scanningResult", item.scanContent)
                            putExtra("scanningResultTime", item.scanTimeMillis)
                            this@HistoryActivity.startActivity(this)
                        }
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the back key skips the default handling, so handleBackPress decides whether to
        // close at once or show the dialog first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun handleBackPress() {
        // All three checks must pass for the dialog, otherwise the screen just closes. A checked
        // box stores offset 5 and an unchecked one offset 2 in both next-time settings, and finish
        // runs only from the dialog callback.
        if (AppSettings.isCheckNewUser && isDateReached() && isInPromoPeriod()) {
            ConfirmDialog { isChecked ->
                val nextPopUpTime = if (isChecked) (getOffsetDay6amMillis(5)).toString()
                else (getOffsetDay6amMillis(2)).toString()
                AppSettings.checkLastPopUpTime = (getOffsetDay6amMillis(0)).toString()
                AppSettings.checkNextPopUpTime = nextPopUpTime
                AppSettings.checkPopUpOnTheSameDayTime = nextPopUpTime
                finish()
            }.show(supportFragmentManager, "goGoogleStore")
        } else {
            finish()
        }
    }
}
