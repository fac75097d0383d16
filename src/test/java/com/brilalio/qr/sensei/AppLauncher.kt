package com.brilalio.qr.sensei

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.ads.locationServiceUrl
import app.ads.weatherServiceUrl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weatherstub.WeatherStubServer
import java.time.Duration

/**
 * Runs the app in its host, Robolectric (not a test; README says how to start it): Robolectric creates
 * the application from the manifest, the manifest's launcher activity starts, each activity started after
 * it is followed, and every screen is printed with the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's startup provider (WorkManager, process lifecycle), which Robolectric does not run itself
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The location and weather services, which this machine stands in for
        val services = WeatherStubServer.start(0)
        locationServiceUrl = services.baseUrl + "/json"
        weatherServiceUrl = services.baseUrl + "/v1/current.json"
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            // Five seconds of looper time lets posted and delayed work run before the screen is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            println("== ${activity.javaClass.simpleName}")
            texts(activity.window.decorView).forEach { println("   $it") }
            // The next screen is whatever this activity or the application started; no intent, or
            // one without a component, ends the run.
            intent = (shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.takeIf { it.component != null }
        }
        services.stop()
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views are skipped with all their children, and blank texts are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
