/*
 * Shows a web page in an embedded AgentWeb view under a toolbar, loading the "h5url" extra or,
 * when that is not valid, a search URL built from the "scanStr" extra. initViews fixes the url and
 * loads a banner, and onSwitched may show a scan-result ad before building the web view. A toolbar
 * menu item opens a popup whose refresh, open-in-browser, share and copy actions arrive in onClick
 * and close the popup after 500 ms. While the scan-result ad is up, adShowing stops onPause from
 * pausing the web page, and the ad callbacks drive the view model's busy flag.
 */
package com.brilalio.qr.sensei.home

import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.util2.ScreenUtils
import app.dpToPx
import app.util2.isValid
import app.ads.loadSecondBannerAd
import app.ads.showScanResultAd
import app.ads.AdManager
import app.ui.binding.PopupWindowLayoutBinding
import app.ui.binding.ToolbarFrameBinding
import app.model.BusyViewModel
import app.util.copyToClipboard
import app.util.openUrlInBrowser
import app.util.shareText
import com.just.agentweb.AgentWeb
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class H5Activity : BaseActivity<ToolbarFrameBinding>(), Toolbar.OnMenuItemClickListener {
    override fun getLayoutId(): Int = //父类
        R.layout.h5_activity

    /**
     * Null until loadWebPage first runs with a non-empty url; it is replaced on each reload and
     * destroyed in onDestroy.
     */
    private var agentWeb: AgentWeb? = null
    /**
     * Holds only the currently open popup; the dismiss listener resets it to null, so a delayed
     * dismiss after the popup is gone does nothing.
     */
    private var popupWindow: PopupWindow? = null
    private val viewModel by viewModel<BusyViewModel>()

    /**
     * Empty when the extra is missing, which makes the fallback search query empty as well.
     */
    private val scanString: String by lazy { intent?.getStringExtra("scanStr") ?: "" } //懒加载传递过来的字符串
    private val showAd: Boolean by lazy { intent?.getBooleanExtra("showAd", false) ?:false }
    private var adShowing = false // 广告展示中，onPause时不暂停网页
    /**
     * The fallback search URL is never empty, so once initViews has run, the empty check in
     * loadWebPage never skips loading.
     */
    private var url: String = ""

    /**
     * The refresh flag is ignored: every switch shows the ad (when enabled) and rebuilds the web
     * view.
     */
    override fun onSwitched(isRefresh: Boolean) {//父类
        showScanResultAd()
        loadWebPage()
    }

    override fun initViews() { //父类
        bindingView.lifecycleOwner = this
        bindingView.setClickHandler(this)

        bindingView.setViewModel(viewModel)

        bindingView.toolbar.setNavigationOnClickListener { finish() }
        bindingView.toolbar.setOnMenuItemClickListener(this)

        val urlTemp = intent?.getStringExtra("h5url") ?: ""
        // Example: with no valid "h5url" and scanString "a b", Uri.encode turns the query into
        // q=a%20b.
        url = if (isValid(urlTemp)) urlTemp else "https://www.google.com/search?output=search&q=${Uri.encode(scanString)}&gws_rd=ssl"

        loadSecondBannerAd(bindingView.adView) {
            onStop {
            }
            onStart {
            }
        }
    }

    private fun showScanResultAd() {
        if (showAd) {
            // No ad is shown if none is loaded, and the page then pauses as usual.
            AdManager.scanResultAd.value?.let {
                // Set before the ad is shown so that an onPause caused by the ad leaves the web
                // page running.
                adShowing = true

                showScanResultAd(this@H5Activity) {
                    // While the ad is stopped the view model is marked busy; the onStart or
                    // onPause callback clears both busy and adShowing.
                    onStop {
                        viewModel.busy.value = true
                    }
                    onStart {
                        adShowing = false
                        viewModel.busy.value = false
                    }
                    onPause {
                        adShowing = false
                        viewModel.busy.value = false
                    }
                }
            }
        }
    }

    private fun showPopupMenu() {
        val popupBinding = DataBindingUtil.inflate<PopupWindowLayoutBinding>(LayoutInflater.from(mContext), R.layout.popup_windos_layout, null, false)
        // The width and height are given in dp and converted to pixels, but the -40 and -60
        // offsets below are raw pixels.
        popupWindow = PopupWindow(dpToPx(130f), dpToPx(120f)).apply {
            contentView = popupBinding.root //对应根节点
            isOutsideTouchable = true
            setOnDismissListener { popupWindow = null } // 销毁时清理引用
        }
        popupWindow?.showAsDropDown(bindingView.toolbar, -40, -60, Gravity.END)

        // The handler is this activity, so popup item clicks are routed through onClick below.
        popupBinding.setClickHandler(this)
    }

    private fun loadWebPage() {
        if (url.isNotEmpty()) {
            // Each call tears down the previous AgentWeb and builds a fresh one into contentFrame,
            // so refresh reloads by rebuilding rather than reusing the previous instance.
            agentWeb?.webLifeCycle?.onDestroy()
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(bindingView.contentFrame, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator() //使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url)
        }
    }

    /**
     * Every action uses the url field, which is never updated when the user navigates inside the
     * web view.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        if (view != null) {
            ScreenUtils.clickThrottled(view) {
                when (view.id) {
                    R.id.refreshTextView -> {
                        loadWebPage()
                        // The popup stays visible for 500 ms after the action starts; dismissing
                        // it fires the listener that resets popupWindow.
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(500) // 延迟500毫秒
                            popupWindow?.dismiss()
                        }
                    }

                    R.id.openInBrowserTextView -> {
                        openUrlInBrowser(url)
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(500) //延迟500毫秒
                            popupWindow?.dismiss()
                        }
                    }

                    R.id.shareTextView -> {
                        shareText(url)
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(500) // 延迟500毫秒
                            popupWindow?.dismiss()
                        }
                    }

                    R.id.copyUrlTextView -> {
                        copyToClipboard(url)
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(500) // 延迟500毫秒
                            popupWindow?.dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The web view is destroyed before the base class tears the activity down.
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    /**
     * Always returns false, even after the popup has been shown.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        when (menuItem?.itemId) {
            R.id.actionMenuBtn -> {
                showPopupMenu()
            }
        }

        return false
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean { //显示菜单项图标
        // Reflection reaches the menu's non-public setOptionalIconsVisible so item icons are
        // shown; it is tried only when the class's simple name is MenuBuilder, and any failure is
        // just printed.
        if (menu.javaClass.simpleName.equals("MenuBuilder", ignoreCase = true)) {
            try {
                val method = menu.javaClass.getDeclaredMethod("setOptionalIconsVisible", Boolean::class.javaPrimitiveType)
                method.isAccessible = true
                method.invoke(menu, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return super.onMenuOpened(featureId, menu)
    }

    override fun onPause() {
        // While adShowing is true the page keeps running; the flag is cleared by the ad's onStart
        // or onPause callback.
        if (!adShowing) agentWeb?.webLifeCycle?.onPause()

        super.onPause()
    }

    override fun onResume() {
        // Resume is always forwarded, even when the matching pause was skipped.
        agentWeb?.webLifeCycle?.onResume()

        super.onResume()
    }
}
