/*
 * Process-wide registry of live activities, fed by the lifecycle callbacks that init registers.
 * Each created activity is pushed onto a stack and removed when destroyed, so the top is the
 * newest activity still alive. startedCount rises on start and falls on stop, counting activities
 * currently started.
 */
package app.util2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.Stack

object ActivityMgr {

    private val activityStack: Stack<Activity> = Stack()

    private var application: Application? = null

    var startedCount = 0

    class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            pushActivity(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            removeActivity(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }
    }

    private fun pushActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * Returns null instead of throwing when the stack is empty.
     */
    fun currentActivity(): Activity? = try {
        activityStack.lastElement()
    } catch (e: Exception) {
        null
    }

    fun finishAll() {
        // Finishes from the newest down, then empties the stack at once rather than waiting for
        // each destroy callback.
        for (i in activityStack.lastIndex downTo 0) {
            activityStack[i]?.finish()
        }
        activityStack.clear()
    }

    /**
     * Throws unless init has been called.
     */
    fun getAppContext(): Context = application!!

    fun init(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    private fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun findActivity(cls: Class<*>): Activity? {
        try {
            for (activity in activityStack) {
                // Matches the exact class only, so subclasses of cls are not returned; iteration
                // starts at the bottom, so the oldest matching instance wins.
                if (activity.javaClass == cls) {
                    return activity
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
