/*
 * Boots the app process in a fixed order: the activity manager and Koin modules first, then MMKV
 * storage, logging level, lifecycle tracking, Mobile Ads, AppManager registration and finally
 * Firebase Messaging. MMKV setup falls back from the files directory to the cache or root
 * directory on a NullPointerException. If native linking fails, it retries through ReLinker. The
 * FCM token arrives asynchronously; a failure schedules re-registration work, and a success is
 * written to AppSettings.
 */
package com.brilalio.qr.sensei

import android.content.Context
import android.os.Environment
import androidx.multidex.MultiDexApplication
import app.AdConfig
import app.log.LogLevel
import app.log.TagLogger
import app.notification.NotificationHelper
import app.util.AppSettings
import app.util2.ActivityMgr
import app.util2.AppLifecycleObserver
import app.util2.log
import com.getkeepsafe.relinker.ReLinker
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.brilalio.qr.sensei.tools.AppManager
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

/**
 * SenseiApplication：
 * Application类
 */
class SenseiApplication : MultiDexApplication() {
    companion object {
        /**
         * Set true at the start of onCreate and never reset here.
         */
        var initialized = false
        private var adsEnabled = false

        fun setAdsEnabled(enabled: Boolean) {
            adsEnabled = enabled
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any SDK setup, so it is already true even if a later step throws.
        initialized = true

        initSdkBridge()
        initKoin()

        setupHooks()
        // MMKV has to be initialized before any MMKV.mmkvWithID call, such as the lazy stores in
        // MmkvStore.
        initMmkvSafely(this)

        disableTagLogger()

        initTracking()
        // Initialization is asynchronous; the lambda only logs the resulting status.
        MobileAds.initialize(this) { status -> logAdsInitStatus(status) }

        AppManager.register(this)

        initFcm()
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    fun initTracking() {
        AppLifecycleObserver.getInstance().attach(this)
    }

    fun initSdkBridge() {
        ActivityMgr.init(this)
    }

    fun initFcm() {
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        // The token request completes later on a listener, after onCreate has returned.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            handleFcmToken(this, task)
        }
    }

    fun initKoin() {
        startKoin { androidLogger(); androidContext(this@SenseiApplication); modules(AdConfig.getModules()) }
    }

    /**
     * Only sets the tag logger level to NONE.
     */
    fun disableTagLogger() {
        TagLogger.getInstance().setLevel(LogLevel.NONE)

    }

    fun initMmkv(
        context: Context,
        loader: MMKV.LibLoader? = null
    ) {
        try {
            // Stores MMKV data under a "mmkv" folder inside the app's private files directory.
            MMKV.initialize(context.filesDir.absolutePath + "/mmkv", loader)
        } catch (e: NullPointerException) {
            // If cacheDir is null, the system root directory is used as the base path.
            MMKV.initialize((context.cacheDir?: Environment.getRootDirectory()).toString() + "/mmkv", loader)
        }
    }

    fun initMmkvSafely(context: Context) {
        // A first UnsatisfiedLinkError triggers one retry that loads the native library through
        // ReLinker; a second failure propagates.
        try {
            initMmkv(context)
        } catch (e: UnsatisfiedLinkError) {
            // Native library could not be linked directly, retry with an explicit loader
            initMmkv(context) { libName -> loadNativeLibrary(context, libName) }
        }
    }

    fun setupHooks() {
    }

}

private fun loadNativeLibrary(
    context: Context,
    libName: String,
) {
    ReLinker.loadLibrary(context, libName)
}

private fun logAdsInitStatus(status: InitializationStatus) {
    "ads init status$status".log()
}

/**
 * On failure the token is left unchanged in AppSettings, and WorkManager-style re-registration is
 * scheduled through NotificationHelper.
 */
private fun handleFcmToken(application: SenseiApplication, task: Task<String>) {
    if (!task.isSuccessful) {
        ("Fetching FCM registration token failed " + task.exception).log()
        NotificationHelper.scheduleFcmReRegisterWork(application.applicationContext)
        return
    }

    val token = task.result
    "当前注册".log("FcmWork")
    AppSettings.fcmToken = token
    // This flag is set only on the success path.
    AppSettings.isFcmIsRunning = true
}
