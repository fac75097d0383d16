/*
 * Drives the launch screen, from first start to the home screen. initViews updates the version and
 * ad-day records in AppSettings and then picks one of three routes. Started for an app-open ad, it
 * goes straight to the splash animation. If startApp has run on an earlier launch, it preloads ads
 * and asks for the camera permission. Otherwise it waits for the start, skip or policy taps in
 * onClick. Each route that has the camera permission calls startApp. startApp plays a chained
 * animation that races a 500 ms poll for a loaded ad, and the first to finish opens HomeActivity
 * after 800 ms.
 */
package com.brilalio.qr.sensei.home

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import app.ads.AdManager
import app.ads.AnalyticsEvents
import app.model.TimerViewModel
import app.ui.binding.HomeBaseBinding
import app.util.AppSettings
import app.util.getAppVersionCode
import app.util.playScaleDownAnimation
import app.util.playScaleUpAnimation
import app.util.playSlideFadeAnimation
import app.util2.ScreenUtils
import app.util2.formatTime
import app.util2.showToast
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brilalio.qr.sensei.R
import com.obtevan.base_lib.activity.BaseActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity<HomeBaseBinding>() {


    /**
     * Starts true, so the policy counts as agreed until the agree row is tapped. Each tap flips
     * it, and tv_start reads it.
     */
    private var policyAgreed = true

    /**
     * Read once from the launching intent, and false if the intent or extra is missing. True
     * selects the app-open route in initViews and the app-open poll in showSplashAnimation, and is
     * passed to HomeActivity as isShowAppOpen.
     */
    private val appOpenAd: Boolean by lazy {
        intent?.getBooleanExtra("AppOpenAd", false) ?: false
    }

    /**
     * Empty when the extra is absent, and then onSwitched logs nothing.
     */
    private val notificationJump: String by lazy {
        intent?.getStringExtra("notificationClickJump") ?: ""
    }

    private val homeViewModel: TimerViewModel by viewModel()

    override fun onSwitched(isRefresh: Boolean) {
        if (notificationJump.isNotEmpty()) {
            // Only the two listed values log an event; any other value is ignored.
            when (notificationJump) {
                "notClick" -> {
                    AnalyticsEvents.logNoticeClick()
                }

                "notWeatherClick" -> {
                    AnalyticsEvents.logPermanentNoticeClick()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    override fun initViews() {
        bindingView.lifecycleOwner = this
        bindingView.setClickHandler(this)
        bindingView.setViewModel(homeViewModel)

        val appSettings = AppSettings.instance
        bindingView.setItemData(appSettings)
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .keyboardEnable(true).init()

        val versionCode = getAppVersionCode(this).toString()

        // isFirstGoApp is true only after startApp ran on an earlier launch. On such a launch with
        // a different stored version code, the pop-up records and new-user flag are reset. The
        // current version code is stored on both branches, so the reset happens once per version.
        if (appSettings.isFirstGoApp) {
            if (appSettings.lastUpdatedVersion != versionCode) {
                // New version: reset the pop-up records
                appSettings.checkPopUpOnTheSameDayTime = System.currentTimeMillis().toString()
                appSettings.checkLastPopUpTime = ""
                appSettings.checkNextPopUpTime = ""
                appSettings.isCheckNewUser = false
            }
            appSettings.lastUpdatedVersion = versionCode
        } else {
            appSettings.lastUpdatedVersion = versionCode
        }


        if (!appOpenAd) {

            // This flag keeps the date from being rewritten by this code. A first launch stores
            // that day as yyyy-MM-dd, and later launches leave it unchanged.
            if (!appSettings.isAdDidoNotPlayTheNextDay) {
                // Record the date once, on the first launch
                val currentDate = formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
                appSettings.adDidoNotPlayTheNextDayTime = currentDate
                appSettings.isAdDidoNotPlayTheNextDay = true
            }

            // When startApp has never run, nothing proceeds here; tv_start or tv_skip in onClick
            // must be pressed.
            if (appSettings.isFirstGoApp) {
                // App was started before: preload ads and go on without the policy screen
                AdManager.loadAd(applicationContext)
                requestCameraPermission()
            }
        } else {
            // Loading starts with an empty callback, because waitForAppOpenAd polls appOpenAdLive
            // instead. startApp then runs without asking for the camera permission.
            AdManager.loadAppOpenAd { isSuccess, ad ->

            }
            startApp()
        }
    }


    // Poll every 500 ms until the app-open ad is loaded, while the splash screen lives
    private fun waitForAppOpenAd(callBack: (isSuccess: Boolean) -> Unit) {
        lifecycleScope.launch {
            var isWaiting = true
            while (isWaiting) {
                // The check comes before the first delay, so an ad that is already loaded is
                // reported at once. After a hit the callback runs once, and the loop exits after
                // one more 500 ms delay.
                if (AdManager.appOpenAdLive.value != null) {
                    isWaiting = false
                    callBack.invoke(true)
                }
                delay(500L)
            }
        }
    }

    // Poll every 500 ms until the splash ad is loaded, while the splash screen lives
    private fun waitForInterstitialAd(callBack: (isSuccess: Boolean) -> Unit) {
        lifecycleScope.launch {
            var isWaiting = true
            while (isWaiting) {
                // Same loop as waitForAppOpenAd, but it watches splashAd, which the non-app-open
                // route waits for.
                if (AdManager.splashAd.value != null) {
                    isWaiting = false
                    callBack.invoke(true)
                }
                delay(500L)
            }
        }
    }


    // Camera permission application
    private fun requestCameraPermission() {
        // Marks the view model inactive while the permission is pending. A plain denial, or a
        // return from the settings page without the permission, sets it back to true.
        homeViewModel.active.value = false
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            startApp()
        } else {
            XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: List<String>,
                        allGranted: Boolean
                    ) {
                        // A partial grant does nothing and leaves active false.
                        if (allGranted) {
                            startApp()
                        }
                    }

                    override fun onDenied(
                        permissions: List<String>,
                        doNotAskAgain: Boolean
                    ) {
                        // With doNotAskAgain set, the dialog cannot show again, so the library's
                        // permission page opens. onActivityResult checks the permission again on
                        // return.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(
                                this@SplashActivity,
                                permissions
                            )
                        } else {
                            homeViewModel.active.value = true
                        }
                    }
                })
        }
    }

    private fun showSplashAnimation(callBack: (isSuccess: Boolean) -> Unit) {
        // Shared by the animation chain and the ad poll. Whichever finishes first sets it, the
        // other then does nothing, and so callBack runs only once.
        var isbackHome = false
        val iconIv = bindingView.iconIv
        // Each step starts in the previous step's onAnimationEnd. The icon scales up, then scales
        // down, then qrCodeScannerTv slides in, then easyToUseTv slides in.
        iconIv.playScaleUpAnimation(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                val iconIv = bindingView.iconIv
                iconIv.playScaleDownAnimation(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        val qrCodeScannerTv = bindingView.qrCodeScannerTv
                        qrCodeScannerTv.playSlideFadeAnimation(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                                // Alpha is raised to 1 when the slide starts, so the text is
                                // visible during and after it.
                                qrCodeScannerTv.alpha = 1f
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                val easyToUseTv = bindingView.easyToUseTv
                                easyToUseTv.playSlideFadeAnimation(object : Animation.AnimationListener {
                                    override fun onAnimationStart(animation: Animation?) {
                                        easyToUseTv.alpha = 1f
                                    }

                                    override fun onAnimationEnd(animation: Animation?) {
                                        if (isbackHome) return
                                        isbackHome = true
                                        // Stops all three views' animations before calling back,
                                        // so nothing keeps running once the home screen is on its
                                        // way.
                                        clearAnimations()
                                        callBack.invoke(true)
                                    }

                                    override fun onAnimationRepeat(animation: Animation?) {}
                                })
                            }

                            override fun onAnimationRepeat(animation: Animation?) {}
                        })
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // The poll starts alongside the animation, so an ad that loads early cuts the animation
        // short. appOpenAd decides which ad to wait for.
        if (!appOpenAd) {
            waitForInterstitialAd { isSuccess ->
                if (isSuccess && !isbackHome) {
                    isbackHome = true
                    clearAnimations()
                    callBack.invoke(true)
                }
            }
        } else {
            waitForAppOpenAd { isSuccess ->
                if (isSuccess && !isbackHome) {
                    isbackHome = true
                    clearAnimations()
                    callBack.invoke(true)
                }
            }
        }

    }


    private fun startApp() {

        // Setting this is what makes the next launch take the returning-user route in initViews
        // and skip the buttons.
        AppSettings.instance.isFirstGoApp = true

        showSplashAnimation {
            openHomeAfterDelay()
        }
    }

    private fun openHomeAfterDelay() {
        homeViewModel.launchTask {
            // Waits 800 ms after the splash ends. finish then removes the splash, so Back does not
            // return to it.
            delay(800)
            val intent = Intent(this@SplashActivity, HomeActivity::class.java)
            intent.putExtra("isShowAppOpen", appOpenAd)
            startActivity(intent)
            finish()
        }
    }

    private fun clearAnimations() {
        bindingView.iconIv.clearAnimation()
        bindingView.qrCodeScannerTv.clearAnimation()
        bindingView.easyToUseTv.clearAnimation()
    }



    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the permission library's request code is handled. A grant made on the settings page
        // starts the app; otherwise active goes back to true.
        when (requestCode) {
            XXPermissions.REQUEST_CODE -> if (XXPermissions.isGranted(
                    this,
                    Permission.CAMERA
                )
            ) {
                startApp()
            } else {
                homeViewModel.active.value = true
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            ScreenUtils.clickThrottled(v) {
                when (v.id) {
                    R.id.layout_agree_policy -> {
                        // With the default true, the first tap sets agreement to false, and
                        // autoStart mirrors the new value.
                        policyAgreed = !policyAgreed
                        homeViewModel.autoStart.value = policyAgreed
                    }

                    R.id.btn_policy -> {
                        startActivity(
                            Intent(this, H5Activity::class.java)
                                .putExtra("h5url", "https://docs-site.example/privacy.html")
                        )
                    }

                    R.id.btn_terms -> {
                        startActivity(
                            Intent(this, H5Activity::class.java)
                                .putExtra("h5url", "https://docs-site.example/terms.html")
                        )
                    }

                    R.id.tv_start -> {
                        if (policyAgreed) {
                            // tv_start preloads ads with the extra true argument before asking for
                            // the camera permission. tv_skip asks without preloading and ignores
                            // policyAgreed.
                            AdManager.loadAd(applicationContext, true)
                            requestCameraPermission()
                        } else {
                            // An unagreed policy only shows a toast, and nothing else happens.
                            resources.getString(R.string.please_agree_policy).showToast()
                        }
                    }
                    R.id.tv_skip -> {
                        requestCameraPermission()
                    }
                }
            }
        }
    }
}
