/*
 * Follows the user's paths through these screens under Robolectric. follow checks an Intent's
 * target and builds that activity; tap clicks a view, drains the looper and returns the next
 * activity the application started, so chaining tap into follow walks a flow. The QR screen saves
 * into a fixed camera folder; made and before record what existed so the After method deletes only
 * what the test wrote.
 */
package com.brilalio.qr.sensei.home

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.AppItemBinding
import app.util.AppSettings
import app.util.generateQrBitmap
import app.util.getLastClipboardText
import app.util.setLastClipboardText
import app.util.startClipboardWatcher
import com.brilalio.qr.sensei.AppTest
import com.brilalio.qr.sensei.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 7 to 12: settings, about, the create-code chooser, its input forms, installed apps, the QR screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateCodeTest : AppTest() {

    /**
     * Runs every task queued on the main looper, so posted click work and started activities
     * settle before checks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The expected class name is the message; a null intent or one without a component throws
     * instead.
     */
    private fun Intent?.opens(cls: Class<*>) = assertEquals(cls.name, this!!.component!!.className)

    /** Starts the activity the intent names, as the system does. */
    private fun <T : Activity> follow(intent: Intent?, cls: Class<T>): T {
        intent.opens(cls)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun <T : Activity> open(cls: Class<T>, extras: Intent.() -> Unit = {}) = follow(Intent(application, cls).apply(extras), cls)

    /** Taps the view past its click throttle; gives the activity it started, if any. */
    private fun View.tap(id: Int): Intent? {
        // Clearing click_time makes the throttle see no earlier click, so repeated taps in one
        // test all go through.
        requireViewById<View>(id).run { setTag(com.obtevan.base_lib.R.id.click_time, null); performClick() }
        idle()
        // nextStartedActivity removes what it returns, so each start is seen by one tap, and null
        // means nothing started.
        return shadowOf(application).nextStartedActivity
    }

    private fun Activity.tap(id: Int) = window.decorView.tap(id)

    private fun chooser() = open(CreateQrTypeActivity::class.java)

    private fun bg(v: View) = shadowOf(v.background).createdFromResId

    // the QR screen writes to the device's fixed folder; a host without it gets it made for the test
    private val camera = File("/sdcard/DCIM/Camera")
    private var made: File? = null
    private var before: Set<File>? = null

    @After
    fun removeWhatWasWritten() {
        // Deletes only files absent from the snapshot; before stays null when a test never took
        // one.
        before?.let { b -> camera.listFiles()?.filter { it !in b }?.forEach { it.delete() } }
        // made is the topmost folder created, so this removes the whole new chain.
        made?.deleteRecursively()
    }

    @Test
    fun settingsOpenAboutAndCreateCodeAndShareTheStoreLink() {
        val settings = open(SettingActivity::class.java)
        settings.tap(R.id.buttonCreateCode).opens(CreateQrTypeActivity::class.java)
        val share = settings.tap(R.id.buttonShare)!!
        // Share opens a chooser; the store link is the wrapped intent's text extra.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.brilalio.qr.sensei",
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        val was = AppSettings.isFcmIsRunning // AppSettings outlives the test's application
        // Set before following so the about screen binds true, then put back at once.
        AppSettings.isFcmIsRunning = true
        val about = follow(settings.tap(R.id.buttonAbout), AboutActivity::class.java)
        AppSettings.isFcmIsRunning = was
        assertEquals("Version 1.0", about.bindingView.textVersion.text)
        assertEquals("当前fcm是否在运行:true", about.bindingView.textFcmStatus.text)
        val web = about.tap(R.id.text_privacy_policy_content)
        web.opens(H5Activity::class.java)
        assertEquals("https://qr-sensei.web.app/privacy.html", web!!.getStringExtra("h5url"))
    }

    @Test
    fun chooserClipboardCardShowsTheWatchedTextAndMakesItsCode() {
        application.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("l", "copied text"))
        startClipboardWatcher()
        val until = System.currentTimeMillis() + 5000
        // The watcher fills the last text asynchronously; this waits up to five seconds before
        // opening the chooser.
        while (getLastClipboardText() != "copied text" && System.currentTimeMillis() < until) Thread.sleep(50)
        val chooser = chooser()
        assertEquals("copied text", chooser.requireViewById<TextView>(R.id.clipboard_text).text)
        assertEquals("copied text", follow(chooser.tap(R.id.clipboard_card), CreateQrCodeActivity::class.java).qrContent)

        setLastClipboardText("")
        // With no watched text the card is expected to start nothing.
        assertNull(chooser().tap(R.id.clipboard_card))
    }

    @Test
    fun eachFormShowsItsGroupAndGivesItsContent() {
        val chooser = chooser()
        for ((card, title, input) in listOf(Triple(R.id.text_card, "Text", listOf("hello")),
                Triple(R.id.website_card, "Website", listOf("https://example.com/a")), Triple(R.id.wifi_card, "Wi-Fi", listOf("Home", "abc123")))) {
            // Every card opens the same form activity, which shows only its group's fields and its
            // own submit button, for the website buttonCancel.
            val form = follow(chooser.tap(card), CreateCorrespondingTypeActivity::class.java)
            val b = form.bindingView
            assertEquals(title, b.toolbar.title)
            val (fields, button) = when (card) {
                R.id.text_card -> listOf(b.inputTextEt) to b.buttonSave
                R.id.website_card -> listOf(b.inputWebTextEt) to b.buttonCancel
                else -> listOf(b.wifiInputNameEt, b.wifiInputPassEt) to b.buttonWifi
            }
            listOf(b.inputTextEt, b.inputWebTextEt, b.wifiInputNameEt, b.wifiInputPassEt).forEach {
                assertEquals(it in fields, it.visibility == View.VISIBLE)
            }
            // The button starts grey and turns blue once every shown field has text.
            assertEquals(R.drawable.bg_rounded_btn_gray, bg(button))
            fields.zip(input).forEach { (f, t) -> f.setText(t) }
            assertEquals(R.drawable.bg_rounded_btn_blue, bg(button))
            fields[0].setText("") // an empty field: grey, and the button does nothing
            assertEquals(R.drawable.bg_rounded_btn_gray, bg(button))
            assertNull(form.tap(button.id))
            fields[0].setText(input[0])
            val qr = form.tap(button.id)!!
            // Wi-Fi input is assembled into a WIFI: string with WPA and H:false, other forms pass
            // their text unchanged, and the form finishes after starting the QR screen.
            assertEquals(if (fields.size == 2) "WIFI:S:Home;T:WPA;P:abc123;H:false;;" else input[0], qr.getStringExtra("qrContent"))
            assertTrue(form.isFinishing)
        }
    }

    @Test
    fun aNonUrlGoesOnOnlyAfterOk() {
        val form = follow(chooser().tap(R.id.website_card), CreateCorrespondingTypeActivity::class.java)
        form.bindingView.inputWebTextEt.setText("example.com")
        // A value that is not a URL makes the button ask first: the negative answer must start
        // nothing, the positive one starts one QR screen, and the final null check proves there
        // was no second.
        for (answer in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            assertNull(form.tap(R.id.button_cancel))
            ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick()
            idle()
        }
        assertEquals("example.com", shadowOf(application).nextStartedActivity.getStringExtra("qrContent"))
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun installedAppsAreListedRefreshedAndCreateGivesTheirStoreCode() {
        // One user app and one flagged as a system app; substring(12) drops the com.example.
        // prefix, so the labels are notes and system.
        for ((name, flags) in listOf("com.example.notes" to 0, "com.example.system" to ApplicationInfo.FLAG_SYSTEM)) {
            shadowOf(application.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; this.flags = flags; nonLocalizedLabel = name.substring(12) }
            })
        }
        val list = follow(chooser().tap(R.id.app_card), AppListActivity::class.java) // the chooser starts the load
        val b = list.bindingView
        fun rows(): List<AppItemBinding> {
            val until = System.currentTimeMillis() + 5000
            // Sleeps between drains so background loading can finish; stops once apps exist and
            // refreshing has ended, or after five seconds.
            do { Thread.sleep(20); idle() } while ((b.viewModel.apps.isEmpty() || b.swipeRefresh.isRefreshing) && System.currentTimeMillis() < until)
            return (0 until b.recyclerView.childCount).map { DataBindingUtil.getBinding<AppItemBinding>(b.recyclerView.getChildAt(it))!! }
        }
        // Only the app itself and the user app are expected, in that order; the system package is
        // left out.
        val names = listOf("QR Sensei", "notes")
        assertEquals(names, rows().map { it.textName.text.toString() })
        assertTrue(rows().all { it.iconView.drawable != null })

        // The listener is taken by reflection from the private mListener field, so this depends on
        // that name.
        b.swipeRefresh.isRefreshing = true // as the pull does, then its listener
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(b.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val rows = rows()
        assertEquals(names, rows.map { it.textName.text.toString() })

        // rows[1] is notes; its create button is expected to start the QR screen with a market
        // details link for the package and finish the list.
        assertEquals("market://details?id=com.example.notes", rows[1].root.tap(R.id.image_create)!!.getStringExtra("qrContent"))
        assertTrue(list.isFinishing)
    }

    @Test
    fun qrScreenShowsTheCodeOfItsContentSharesAndSavesIt() {
        val qr = open(CreateQrCodeActivity::class.java) { putExtra("qrContent", "hello qr") }
        assertEquals(R.id.image_view, qr.bindingView.imageView.id)
        val shown = (qr.bindingView.imageView.drawable as BitmapDrawable).bitmap
        assertTrue(shown.sameAs(generateQrBitmap("hello qr"))) // 600 px
        if (!camera.exists()) {
            qr.tap(R.id.save_btn) // no folder: nothing written, no toast
            assertNull(ShadowToast.getTextOfLatestToast())
            // The last missing folder walking up from camera is the highest one mkdirs creates.
            made = generateSequence(camera) { it.parentFile }.last { !it.exists() }
            camera.mkdirs()
        }
        // Taken before sharing, as the final count expects two new PNG files after both the share
        // and the save.
        before = camera.listFiles()!!.toSet()

        val share = qr.tap(R.id.share_btn)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image goes out as a content Uri under the app's file provider authority and must
        // read back as the shown bitmap.
        assertEquals("com.brilalio.qr.sensei.fileprovider", uri.authority)
        assertTrue(BitmapFactory.decodeStream(application.contentResolver.openInputStream(uri)).sameAs(shown))

        qr.tap(R.id.save_btn)
        assertEquals("Save successfully\uff01", ShadowToast.getTextOfLatestToast())
        assertEquals(2, camera.listFiles()!!.count { it !in before!! && it.name.endsWith(".png") })
    }
}
