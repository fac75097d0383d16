/*
 * Lists installed apps and turns one into a QR code of its market link. The adapter shares
 * viewModel.apps as its data. onSwitched asks the view model to reload and clears the
 * pull-to-refresh spinner in the completion callback. Tapping an item's create icon hands the link
 * to CreateQrCodeActivity and closes this list.
 */
package com.brilalio.qr.sensei.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemClickListener
import app.adapter.SimpleBindingAdapter
import app.util2.ScreenUtils
import app.ui.binding.ListBinding
import app.model.InstalledAppsViewModel
import com.brilalio.qr.sensei.R
import com.brilalio.qr.sensei.bean.InstallAppInfoBean
import com.obtevan.base_lib.activity.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *已安装的app列表
 */
class AppListActivity:BaseActivity<ListBinding>(), ItemClickListener<InstallAppInfoBean> {
    private val viewModel by viewModel<InstalledAppsViewModel>()
    /**
     * Lazy so it is first built in initViews, after the Koin view model can be resolved; it
     * registers this activity as the item click listener.
     */
    private val adapter = lazy {
        SimpleBindingAdapter<InstallAppInfoBean>(this, R.layout.app_list_item, viewModel.apps).apply { itemClickListener = this@AppListActivity }
    }
    override fun getLayoutId(): Int {
        return R.layout.app_list_activity
    }
    override fun onSwitched(isRefresh: Boolean) {
        // The callback stops the spinner for every reload, whether pull-to-refresh or a plain
        // switch started it.
        viewModel.loadApps {
            bindingView.swipeRefresh.isRefreshing = false
        }
    }

    override fun initViews() {
        bindingView.apply {
            lifecycleOwner = this@AppListActivity
            setViewModel(this@AppListActivity.viewModel)
            toolbar.setNavigationOnClickListener { onNavigationClick() }
            recyclerView.layoutManager = LinearLayoutManager(this@AppListActivity)
            recyclerView.adapter = adapter.value
            swipeRefresh.setOnRefreshListener(this@AppListActivity::onRefresh)
        }
    }

    private fun onNavigationClick() = finish()

    /**
     * A pull-to-refresh reloads through onSwitched with isRefresh set to true.
     */
    private fun onRefresh() = onSwitched(true)


    override fun onItemClick(view: View?, item: InstallAppInfoBean) {
        if (view != null) {
            ScreenUtils.clickThrottled(view){
                when (view.id) {
                    R.id.image_create -> {
                        // The content is a market-scheme details link keyed by the item's package
                        // name, so the code points at that app's store page.
                        val qrCodeContent = "market://details?id=${item.packageName}"
                        val intent = Intent(this@AppListActivity, CreateQrCodeActivity::class.java)
                        intent.putExtra("qrContent",qrCodeContent)
                        startActivity(intent)
                        // Finishing removes the list from the back stack, so going back from the
                        // QR screen skips it.
                        finish()
                    }
                }

            }
        }

    }
}
