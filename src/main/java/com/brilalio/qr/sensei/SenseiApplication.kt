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
import c.d.a.c_2
import c.e.b.b.a.m
import c.e.b.b.a.x.b_2
import c.e.b.b.l.l
import com.google.firebase.messaging.FirebaseMessaging
import com.brilalio.qr.sensei.tools.AppManager
import com.tencent.mmkv.MMKV
import i.a.a.a.a.b
import i.a.a.b.a

/**
 * SenseiApplication：
 * Application类
 */
class SenseiApplication : MultiDexApplication() {
    companion object {
        var initialized = false
        private var adsEnabled = false

        fun setAdsEnabled(enabled: Boolean) {
            adsEnabled = enabled
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so other code can tell that onCreate has started.
        initialized = true

        initSdkBridge()
        initUpdates()

        setupHooks()
        // MMKV must be initialized before any MmkvStore access, because its lazy stores open MMKV
        // instances on first use.
        initMmkvSafely(this)

        disableNightMode()

        initTracking()
        m.a(this) { status -> logAdsInitStatus(status) }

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
        FirebaseMessaging.f().s(true)
        FirebaseMessaging.f().h().b { task ->
            handleFcmToken(this, task)
        }
    }

    fun initUpdates() {
        b(applicationContext, AdConfig.getUnitId(), logger = a())
    }

    /**
     * Only sets the tag logger level to NONE; it does not change the night mode setting.
     */
    fun disableNightMode() {
        TagLogger.getInstance().setLevel(LogLevel.NONE)

    }

    fun initMmkv(
        context: Context,
        loader: MMKV.LibLoader? = null
    ) {
        try {
            // Stores data under filesDir/mmkv; if resolving that path throws a
            // NullPointerException, falls back to cacheDir, or the system root directory when
            // cacheDir is null.
            MMKV.initialize(context.filesDir.absolutePath + "/mmkv", loader)
        } catch (e: NullPointerException) {
            MMKV.initialize((context.cacheDir?: Environment.getRootDirectory()).toString() + "/mmkv", loader)
        }
    }

    fun initMmkvSafely(context: Context) {
        // A first UnsatisfiedLinkError triggers one retry that loads the native library through
        // c_2.a; a second failure propagates.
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
    c_2.a(context, libName)
}

private fun logAdsInitStatus(status: b_2) {
    "ads init status$status".log()
}

private fun handleFcmToken(application: SenseiApplication, task: l<String>) {
    // On failure, logs the error and schedules a re-registration job instead of storing a token.
    if (!task.p()) {
        ("Fetching FCM registration token failed " + task.k()).log()
        NotificationHelper.scheduleFcmReRegisterWork(application.applicationContext)
        return
    }

    val token = task.l()
    "当前注册".log("FcmWork")
    // Saves the token and marks FCM as running only after a successful fetch.
    AppSettings.setFcmToken(token)
    AppSettings.setFcmIsRunning(true)
}
