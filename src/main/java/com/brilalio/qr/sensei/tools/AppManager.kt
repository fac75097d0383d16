/*
 * Detects when the whole app leaves and re-enters the foreground, and on return restarts it at
 * SplashActivity with an AppOpenAd extra. register must run first, since it hooks this object into
 * activity callbacks and the process lifecycle; stops that bring the count to 0 set
 * appOpenAdPending, which onAppStart consumes.
 */
package com.brilalio.qr.sensei.tools

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdManager
import app.util2.ActivityMgr
import com.brilalio.qr.sensei.SenseiApplication
import com.brilalio.qr.sensei.ad_activity.NativeAdActivity
import com.brilalio.qr.sensei.home.SplashActivity

/**
 * @description: APP全局变量和接口
 */
object AppManager:LifecycleObserver, Application.ActivityLifecycleCallbacks {
    lateinit var application: SenseiApplication
    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means none is
     * visible.
     */
    private var  startedActivityCount = 0
    private var appOpenAdPending = false

    fun register(myApplication: SenseiApplication) {
        application = myApplication
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun setAppOpenAdPending(pending:Boolean){
        appOpenAdPending = pending
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the 0→1 step calls setAdsEnabled(false); opening a second activity (1→2) does not.
        startedActivityCount++
        if(startedActivityCount == 1){
            SenseiApplication.setAdsEnabled(false)
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Reaches 0 only once every started activity has stopped, so moving between screens does
        // not mark the ad pending.
        startedActivityCount--
        if (startedActivityCount == 0) {
            appOpenAdPending = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart(){
        // No relaunch while AdManager is initialized or while a NativeAdActivity or SplashActivity
        // is found, so an ad or splash already shown is not restarted.
        if(appOpenAdPending && !AdManager.initialized
            && ActivityMgr.findActivity(NativeAdActivity::class.java) == null
            && ActivityMgr.findActivity(SplashActivity::class.java) == null){
            val context = ActivityMgr.getAppContext()
            ActivityMgr.finishAll()
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("AppOpenAd", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            // Cleared so later starts do nothing until the app is backgrounded again.
            appOpenAdPending = false
        }
    }

}
