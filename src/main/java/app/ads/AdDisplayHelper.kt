/*
 * Shows the app's full-screen ads (app open, first install, splash and scan result) and fills
 * banner and native ad views, using the ads SDK and the shared state kept in AdManager. Each show
 * function first reads a cached ad from an AdManager holder. If none is cached, it either loads
 * one through AdManager and shows it from the load callback or, for the scan result ad, reports
 * the failure. Callers pass a builder lambda over ListenerConfig.Listeners, and ad events are
 * relayed to its lifecycle-named callbacks, each invoked with true. Showing an ad sets
 * AdManager.initialized to true, and a dismissal or show failure clears the matching cached ad, so
 * the next call starts from a load.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util2.ActivityMgr
import app.util2.log
import com.brilalio.qr.sensei.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Date

/*
 * Each show and load function below keeps its own call's listeners in a local holder, so a later
 * call does not take over an earlier ad's callbacks.
 */

fun isAppOpenAdReady(): Boolean {
    // Both checks must pass: an app open ad must be cached, and its load time must be less than
    // four hours old as measured by isAdWithinHours.
    return AdManager.appOpenAdLive.value != null && isAdWithinHours(4)
}

/** Shows the cached app open ad, or loads one first and then shows it. */
fun showAppOpenAd(activity: Activity, callBack: ListenerConfig.Listeners.() -> Unit) {
    // Made before anything is shown, so the callback object below reads the listeners of this call.
    val holder: ListenerConfig? = ListenerConfig()
    // The caller's lambda goes to this call's own holder, and the callbacks below reach the
    // listeners only through holder.build, so any listener left unset is simply skipped.
    holder?.configure(callBack)
    val fullScreenContentCallback: FullScreenContentCallback =
        object : FullScreenContentCallback() {
            // On dismissal both flags are cleared before onStart fires. The cached ad is dropped
            // last, so the next call loads a fresh one.
            override fun onAdDismissedFullScreenContent() {
                AdManager.isShowingAd = false
                AdManager.initialized = false
                AnalyticsEvents.logCloseHotStart()
                holder?.build?.onStart?.invoke(true)
                AdManager.appOpenAdLive.value = null
            }

            // A failed show drops the cached ad and reports through onPause. onStart is not called
            // on this path.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdManager.appOpenAdLive.value = null
                log("onAdFailedToLoad errorMessage=${adError.message} errorCode=${adError.code}","adAppOpen")
                AdManager.isShowingAd = false
                AdManager.initialized = false
                holder?.build?.onPause?.invoke(true)
            }

            // onStop signals that the ad is now on screen. isShowingAd stays true until dismissal
            // or a show failure resets it.
            override fun onAdShowedFullScreenContent() {
                AdManager.isShowingAd = true
                AdManager.initialized = true
                holder?.build?.onStop?.invoke(true)
            }
        }

    val appOpenAd = AdManager.appOpenAdLive.value
    if (appOpenAd != null) {
        // If an app open ad is already on screen, this call does nothing and none of its listeners
        // fire.
        if (!AdManager.isShowingAd) {
            appOpenAd.fullScreenContentCallback = fullScreenContentCallback
            AnalyticsEvents.logOpenHotStart()
            appOpenAd.show(activity)
        }
    } else {
        // onDestroy marks that no ad was cached and a load is starting. onError follows when the
        // load reports back, whether it succeeded or not.
        holder?.build?.onDestroy?.invoke(true)
        AdManager.loadAppOpenAd { isLoaded: Boolean, loadedAd: AppOpenAd? ->
            holder?.build?.onError?.invoke(true)
            if (isLoaded) {
                // The flag is checked again because another ad may have started showing while this
                // one was loading.
                if (!AdManager.isShowingAd) {
                    loadedAd?.fullScreenContentCallback = fullScreenContentCallback
                    AnalyticsEvents.logOpenHotStart()
                    loadedAd?.show(activity)
                }
            } else {
                // A failed load resets the state the same way a show failure does, and onPause
                // reports it.
                AdManager.appOpenAdLive.value = null
                AdManager.isShowingAd = false
                AdManager.initialized = false
                holder?.build?.onPause?.invoke(true)
            }
        }
    }
}

/** Returns whether the app open ad was loaded less than numHours hours ago. */
fun isAdWithinHours(numHours: Long): Boolean {
    // Example: with numHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded three
    // hours ago gives a difference of 10,800,000, so the result is true.
    val dateDifference: Long = Date().time - AdManager.appOpenLoadTime
    val numMilliSecondsPerHour: Long = 3600000
    return dateDifference < numMilliSecondsPerHour * numHours
}

/** Shows the first install ad, loading it first if none is cached. */
fun showFirstInstallAd(activity: Activity, callBack: ListenerConfig.Listeners.() -> Unit) {
    val holder: ListenerConfig? = ListenerConfig()
    holder?.configure(callBack)

    // The event mapping matches the app open ad: onStop when the ad is about to show, onStart on
    // dismissal and onPause on failure. Dismissal also clears AdManager.initialized.
    val callBacks = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            AnalyticsEvents.logCloseColdStart()
            holder?.build?.onStart?.invoke(true)
            AdManager.initialized = false
            AdManager.firstInstallAd.value = null
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            holder?.build?.onPause?.invoke(true)
            log("First Install  onAdFailedToLoad error${adError.message}","adFirstInsert")
            AdManager.firstInstallAd.value = null
        }
    }
    val firstInstallAd = AdManager.firstInstallAd.value
    // A cached ad is shown at once. Here initialized is set before show, not in a showed callback,
    // and isShowingAd is never touched.
    if (firstInstallAd != null) {
        firstInstallAd.fullScreenContentCallback = callBacks
        holder?.build?.onStop?.invoke(true)
        AnalyticsEvents.logOpenColdStart()
        AdManager.initialized = true
        firstInstallAd.show(activity)
    } else {
        holder?.build?.onDestroy?.invoke(true)
        // The load callback runs later. onError fires first on every outcome, then the ad is
        // either shown with the same callbacks or onPause reports the failure.
        AdManager.loadFirstInstallAd(activity) { isLoaded: Boolean, loadedAd: InterstitialAd? ->
            holder?.build?.onError?.invoke(true)
            if (isLoaded) {
                loadedAd?.fullScreenContentCallback =
                    callBacks
                holder?.build?.onStop?.invoke(true)
                AnalyticsEvents.logOpenColdStart()
                AdManager.initialized = true
                loadedAd?.show(activity)
            } else {
                holder?.build?.onPause?.invoke(true)
            }
        }
    }
}

/** Adds an adaptive banner to adView and loads it. */
fun loadBannerAd(adView: FrameLayout, callBack: ListenerConfig.Listeners.() -> Unit) {
    val holder: ListenerConfig? = ListenerConfig()
    holder?.configure(callBack)
    val windowManager =
        ActivityMgr.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)
    // The container's width is 0 before it has been laid out, and in that case the full screen
    // width is used instead.
    val widthPixels = adView.width.toFloat()

    val density = outMetrics.density
    var adWidthPixels = if (widthPixels == 0f) {
        outMetrics.widthPixels.toFloat()
    } else {
        widthPixels
    }
    // Adaptive sizes take dp. For example, a 1080 px width at density 2.75 gives 392.7, which is
    // truncated to 392.
    val adWidth = (adWidthPixels / density).toInt()
    val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
        ActivityMgr.getAppContext(),
        adWidth
    )

    val adRequest = AdRequest.Builder().build()
    val bannerView = AdView(ActivityMgr.getAppContext())
    // The banner is added before its size is set and before loading. The container becomes visible
    // only when onAdLoaded sets it to VISIBLE.
    adView.addView(bannerView)
    bannerView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
    bannerView.setAdSize(adSize)
    bannerView.loadAd(adRequest)
    bannerView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            adView.visibility = View.VISIBLE
            log("onAdLoaded","banner")
            holder?.build?.onStop?.invoke(true)
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            adView.visibility = View.GONE
            log(
                "banner error code=${adError.code} message=${adError.message}",
                "banner"
            )
            // Only a no-fill error destroys the banner view. In every failure case the view stays
            // in the container, which is hidden.
            if (adError.code == AdRequest.ERROR_CODE_NO_FILL) {
               bannerView.destroy()
            }
        }

        override fun onAdOpened() {
            log("onAdOpened","banner")
        }

        override fun onAdClicked() {
            // Code to be executed when the user clicks on an ad.
            log("onAdClicked","banner")
            // A click is reported through onResume, and the later return to the app through
            // onStart.
            holder?.build?.onResume?.invoke(true)
        }

        override fun onAdClosed() {
            // Code to be executed when the user is about to return
            // to the app after tapping on an ad.
            log("onAdClosed","banner")
            holder?.build?.onStart?.invoke(true)
        }
    }
}

/** Shows the scan result ad if one is loaded. */
fun showScanResultAd(activity: Activity, callBack: ListenerConfig.Listeners.() -> Unit) {
    val holder: ListenerConfig? = ListenerConfig()
    holder?.configure(callBack)

    // Dismissal clears the used ad and asks AdManager to load the next one with the application
    // context, so a later call can find one cached.
    val callBacks = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            AnalyticsEvents.logCloseCheckIn()
            AdManager.scanResultAd.value = null
            AdManager.initialized = false
            // The reload starts before onStart fires, so the listener runs while the next ad is
            // still loading.
            AdManager.loadScanResultAd(ActivityMgr.getAppContext())
            holder?.build?.onStart?.invoke(true)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            holder?.build?.onPause?.invoke(true)
            AdManager.scanResultAd.value = null
        }
    }
    val scanResultAd = AdManager.scanResultAd.value
    if (scanResultAd != null) {
        scanResultAd.fullScreenContentCallback = callBacks
        holder?.build?.onStop?.invoke(true)
        AnalyticsEvents.logOpenCheckIn()
        AdManager.initialized = true
        scanResultAd.show(activity)
    } else {
        // Unlike the other full-screen ads, nothing is loaded here when none is cached. onPause
        // reports that no ad was shown.
        holder?.build?.onPause?.invoke(true)
    }
}

/**
 * Works like loadBannerAd but with a different ad unit. It sizes an adaptive banner from the
 * container or screen width, adds it to adView, and maps the loaded, click and close events to
 * onStop, onResume and onStart.
 */
fun loadSecondBannerAd(
    adView: FrameLayout,
    callBack: ListenerConfig.Listeners.() -> Unit,
) {
    val holder: ListenerConfig? = ListenerConfig()
    holder?.configure(callBack)
    val windowManager =
        ActivityMgr.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)
    val widthPixels = adView.width.toFloat()

    val density = outMetrics.density
    var adWidthPixels = if (widthPixels == 0f) {
        outMetrics.widthPixels.toFloat()
    } else {
        widthPixels
    }
    val adWidth = (adWidthPixels / density).toInt()
    val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
        ActivityMgr.getAppContext(),
        adWidth
    )

    val adRequest = AdRequest.Builder().build()
    val bannerView = AdView(ActivityMgr.getAppContext())
    adView.addView(bannerView)
    bannerView.adUnitId = "ca-app-pub-0000000000000000/0000000001"
    bannerView.setAdSize(adSize)
    bannerView.loadAd(adRequest)
    bannerView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            adView.visibility = View.VISIBLE
            log("onAdLoaded","banner")
            holder?.build?.onStop?.invoke(true)

        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // A failed load hides the whole container, so the space reserved for this banner
            // collapses.
            adView.visibility = View.GONE
            log(
                "banner error code=${adError.code} message=${adError.message}",
                "banner"
            )
            if (adError.code == AdRequest.ERROR_CODE_NO_FILL) {
                bannerView.destroy()
            }
        }

        override fun onAdOpened() {
            log("onAdOpened","banner")
        }

        override fun onAdClicked() {
            // Code to be executed when the user clicks on an ad.
            log("onAdClicked","banner")
            holder?.build?.onResume?.invoke(true)

        }

        override fun onAdClosed() {
            // Code to be executed when the user is about to return
            // to the app after tapping on an ad.
            log("onAdClosed","banner")
            holder?.build?.onStart?.invoke(true)

        }
    }
}

/**
 * Binds the native ad's fields into views found by id inside adView, and registers the ad with
 * setNativeAd only after all asset views are assigned. The headline view also serves as the body
 * view, so a non-null body replaces the headline text set just before it.
 */
fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
    adView.mediaView = adView.findViewById(R.id.ad_media)
    val headlineView = adView.findViewById<View>(R.id.ad_headline) as TextView
    adView.headlineView = headlineView
    adView.bodyView = headlineView
    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
    adView.iconView = adView.findViewById(R.id.ad_app_icon)

    (adView.headlineView as TextView).text = nativeAd.headline

    if (nativeAd.body != null) {
        (adView.bodyView as TextView).text = nativeAd.body
    }

    // A missing call to action uses INVISIBLE and keeps its layout space, while a missing icon
    // below uses GONE and frees it.
    if (nativeAd.callToAction == null) {
        adView.callToActionView.visibility = View.INVISIBLE
    } else {
        adView.callToActionView.visibility = View.VISIBLE
        (adView.callToActionView as Button).text = nativeAd.callToAction
    }

    if (nativeAd.icon == null) {
        adView.iconView.visibility = View.GONE
    } else {
        (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
        adView.iconView.visibility = View.VISIBLE
    }
    // setNativeAd comes after every asset view is assigned and filled, so the registered ad sees
    // the final views.
    adView.setNativeAd(nativeAd)
}

/** Shows the splash ad, loading it first if none is cached. */
fun showSplashAd(activity: Activity, callBack: ListenerConfig.Listeners.() -> Unit) {
    val holder: ListenerConfig? = ListenerConfig()
    holder?.configure(callBack)

    // Splash dismissal logs the same cold-start close event as the first install ad, then clears
    // AdManager.splashAd.
    val callBacks = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            AnalyticsEvents.logCloseColdStart()
            holder?.build?.onStart?.invoke(true)
            AdManager.initialized = false
            AdManager.splashAd.value = null
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            holder?.build?.onPause?.invoke(true)
            log("Splash onAdFailedToLoad error${adError.message}","adSplash")
            AdManager.splashAd.value = null
        }
    }
    val splashAd = AdManager.splashAd.value
    log("Splash ad = $splashAd","AAA")
    // This follows showFirstInstallAd, but reads and clears AdManager.splashAd instead.
    if (splashAd != null) {
        splashAd.fullScreenContentCallback = callBacks
        holder?.build?.onStop?.invoke(true)
        AnalyticsEvents.logOpenColdStart()
        AdManager.initialized = true
        splashAd.show(activity)
    } else {
        holder?.build?.onDestroy?.invoke(true)
        // As with the first install ad, onDestroy fires before loading, and onError fires when the
        // load returns, before either the show or onPause.
        AdManager.loadSplashAd(activity) { isLoaded: Boolean, loadedAd: InterstitialAd? ->
            holder?.build?.onError?.invoke(true)
            if (isLoaded) {
                loadedAd?.fullScreenContentCallback = callBacks
                holder?.build?.onStop?.invoke(true)
                AnalyticsEvents.logOpenColdStart()
                AdManager.initialized = true
                loadedAd?.show(activity)
            } else {
                holder?.build?.onPause?.invoke(true)
            }
        }
    }
}
