/*
 * Starts PermissionRequestActivity with one permission and request code 7 in its intent. Each
 * PageCallback method the activity calls is logged in answers: onRefresh as granted,
 * onPageSelected as ask again, and onItemsLoaded as denied with its arguments. One case grants
 * CAMERA first and expects an immediate granted answer and a finishing activity. The other leaves
 * CAMERA ungranted, checks the request went out with code 7, feeds back a denial, and expects a
 * denied answer and a finishing activity.
 */
package com.obtevan.base_lib.activity

import com.brilalio.qr.sensei.AppTest
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import app.callback.PageCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionRequestActivityTest : AppTest() {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private val answers = mutableListOf<String>()

    private fun start(permission: String) = Robolectric.buildActivity(
        PermissionRequestActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PermissionRequestActivity::class.java)
            .putExtra(PermissionRequestActivity.permissionKey, arrayOf(permission))
            .putExtra(PermissionRequestActivity.requestCodeKey, 7)
    ).also {
        // The callback is a static field, so it outlives a test. It is set inside also, before
        // setup() runs the activity's lifecycle, so each start replaces the previous test's
        // callback in time.
        PermissionRequestActivity.callback = object : PageCallback {
            override fun onRefresh() { answers += "granted" }
            override fun onPageSelected(position: Int) { answers += "ask again $position" }
            override fun onItemsLoaded(position: Int, items: MutableList<String>) { answers += "denied $position $items" }
        }
    }.setup().get()

    @Test
    fun grantedPermissionAnswersAtOnceAndFinishes() {
        // Granted before the activity is built, so the permission is already held when the
        // activity's lifecycle runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = start(Manifest.permission.CAMERA)
        assertEquals(listOf("granted"), answers)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun permissionDeniedForGoodIsReportedWithTheDeniedList() {
        val activity = start(Manifest.permission.CAMERA)
        assertEquals(7, shadowOf(activity).lastRequestedPermission.requestCode)
        // Robolectric does not answer permission requests on its own, so the test delivers the
        // denial by hand.
        activity.onRequestPermissionsResult(7, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        // onItemsLoaded(7, [CAMERA]) formats to "denied 7 [android.permission.CAMERA]", so this
        // checks both the code and the list passed.
        assertEquals(listOf("denied 7 [${Manifest.permission.CAMERA}]"), answers)
        assertTrue(activity.isFinishing)
    }
}
