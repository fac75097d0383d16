/*
 * Loads and caches ads from the Google Mobile Ads SDK, with one LiveData holder per placement, so
 * screens can observe an ad or take it once it arrives. loadAd is the usual entry point. It starts
 * the first-install or the splash interstitial, then the scan-result interstitial and the native
 * ad, and the app-open ad unless isCheckedWithinHour() is true. Each loader sets its holder to the
 * loaded ad, or to null on failure. The interstitial and app-open loaders then pass that holder's
 * current value to a caller callback. All state lives in this singleton, so every caller shares
 * the same cached ads.
 */
package app.ads

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.util.isCheckedWithinHour
import app.util2.ActivityMgr
import app.util2.log
import app.util2.withValue
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.Date

object AdManager : androidx.databinding.BaseObservable() {

    /**
     * Do-nothing callbacks that loadAd passes in, because on that path results are read from the
     * LiveData holders rather than from a callback.
     */
    private object NoopInterstitialCallback : (Boolean, InterstitialAd?) -> Unit {
        override fun invoke(success: Boolean, ad: InterstitialAd?) {
        }
    }

    private object NoopSplashCallback : (Boolean, InterstitialAd?) -> Unit {
        override fun invoke(success: Boolean, ad: InterstitialAd?) {
        }
    }

    private object NoopAppOpenCallback : (Boolean, AppOpenAd?) -> Unit {
        override fun invoke(success: Boolean, ad: AppOpenAd?) {
        }
    }
    var initialized: Boolean = false
    /**
     * Wall-clock milliseconds (Date().time) of the last successful app-open load. It stays 0 until
     * one succeeds.
     */
    var appOpenLoadTime: Long = 0
    var isShowingAd: Boolean = false
    /**
     * Per-placement caches. Each starts at null, is set by its loader, and goes back to null after
     * a failed load, except appOpenAdLive.
     */
    val firstInstallAd = MutableLiveData<InterstitialAd?>().withValue(null)
    val splashAd = MutableLiveData<InterstitialAd?>().withValue(null)
    val scanResultAd = MutableLiveData<InterstitialAd?>().withValue(null)
    val nativeAd = MutableLiveData<NativeAd?>().withValue(null)
    private val extraAd = MutableLiveData<Any?>().withValue(null)

    fun loadAd(context: Context, isNewUser: Boolean = false) {

        log("开始load ad ")

        // New users get the first-install interstitial instead of the splash one, so each call
        // requests exactly one of the two.
        if (isNewUser) {
            loadFirstInstallAd(context, NoopInterstitialCallback)
        } else {
            loadSplashAd(context, NoopSplashCallback)
        }

        loadScanResultAd(context)
        loadNativeAd(context)
        warmUp(context)
        // The app-open load is skipped whenever isCheckedWithinHour() returns true.
        if (!isCheckedWithinHour()) {
            loadAppOpenAd(NoopAppOpenCallback)
        }

    }

    private var appOpenAdLoadCallback: AppOpenAd.AppOpenAdLoadCallback? = null


    val appOpenAdLive = MutableLiveData<AppOpenAd?>().withValue(null)


    fun loadAppOpenAd(callback: (Boolean, AppOpenAd?) -> Unit) {
        // Returns without loading, and without invoking callback, when isAppOpenAdReady() is true,
        // so the callback only runs when a request is actually sent.
        if (isAppOpenAdReady()) {
            return
        }

        log("初始化app open ad", "adAppOpen")
        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                error.code
                log("onAdFailedToLoad errorMessage=${error.message} errorCode=${error.code}", "adAppOpen")
                // The holder is not cleared on failure, so the callback receives whatever ad was
                // stored before, which may be non-null.
                callback.invoke(false, appOpenAdLive.value)
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                log("onAdLoaded ", "adAppOpen")
                appOpenAdLive.value = ad
                // Stored after the ad and before the callback, so the callback already sees the
                // new timestamp.
                appOpenLoadTime = Date().time
                callback.invoke(true, appOpenAdLive.value)
            }
        }
        appOpenAdLoadCallback = loadCallback
        // Uses the application context from ActivityMgr rather than a caller-supplied context.
        val applicationContext = ActivityMgr.getAppContext().applicationContext
        val request: AdRequest =
            AdRequest.Builder().build()
        AppOpenAd.load(
            applicationContext,
            "YOUR_APP_OPEN_AD_UNIT_ID",
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            loadCallback
        )
    }

    fun loadFirstInstallAd(
        context: Context,
        callback: (Boolean, InterstitialAd?) -> Unit
    ) {
        InterstitialAd.load(
            context,
            "YOUR_FIRST_INSTALL_AD_UNIT_ID",
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    log("First Install  onAdFailedToLoad error${loadAdError.message}", "adFirstInsert")
                    firstInstallAd.value = null
                    // The value was just set to null, so a failure always reports (false, null)
                    // and a success reports the new ad.
                    callback.invoke(false, firstInstallAd.value)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    log("First Install onAdLoaded success", "adFirstInsert")
                    firstInstallAd.value = interstitialAd
                    callback.invoke(true, firstInstallAd.value)
                }

            })


    }

    fun loadNativeAd(context: Context) {
        // forNativeAd sends each loaded ad to onNativeAdLoaded; the listener below only acts on
        // failure.
        val adLoaderBuilder = AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID").forNativeAd { nativeAd ->
            onNativeAdLoaded(nativeAd)
        }

        adLoaderBuilder.withAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                error.code
                nativeAd.value = null
                log("sign in native Failed to native ad: $error", "adNative")
            }

        })
        // Places the AdChoices icon top-right and asks for landscape media. The AdLoader is built
        // and its request sent at once, without a reference being kept.
        adLoaderBuilder.withNativeAdOptions(
            NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build()
        ).build().apply {
            loadAd(AdRequest.Builder().build())

        }
    }

    private fun onNativeAdLoaded(ad: NativeAd) {
        log("sign in native onAdLoaded success", "adNative")
        nativeAd.value = ad
    }

    /**
     * Unlike the other interstitial loaders, this one takes no callback, so its result is only
     * visible through scanResultAd.
     */
    fun loadScanResultAd(context: Context) {


        InterstitialAd.load(
            context,
            "YOUR_SCAN_RESULT_AD_UNIT_ID",
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    log("scan result onAdFailedToLoad error${loadAdError.message}", "adScanResult")
                    loadAdError.code
                    scanResultAd.value = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    log("scan result onAdLoaded success", "adScanResult")
                    scanResultAd.value = interstitialAd

                }

            })


    }


    fun loadSplashAd(context: Context, callback: (Boolean, InterstitialAd?) -> Unit) {
        // Same flow as loadFirstInstallAd but writes splashAd, so a failure reports (false, null).
        InterstitialAd.load(
            context,
            "YOUR_SPLASH_AD_UNIT_ID",
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    log("Splash onAdFailedToLoad error${loadAdError.message}", "adSplash")
                    splashAd.value = null
                    callback.invoke(false, splashAd.value)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    log("Splash onAdLoaded success", "adSplash")
                    splashAd.value = interstitialAd
                    callback.invoke(true, splashAd.value)
                }

            })

    }

    fun warmUp(context: Context) {
    }




}
