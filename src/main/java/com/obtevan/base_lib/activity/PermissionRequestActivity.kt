/*
 * Runs one runtime permission request. It reads a permission array and request code from the
 * launching intent's extras. It asks the system only when PermissionChecker reports the
 * permissions are missing. It reports the outcome through the static callback in the companion
 * object, then finishes with no transition animation. Because callback is shared static state, the
 * caller must set it before starting the activity, and it is set back to null once an outcome has
 * been reported.
 */
package com.obtevan.base_lib.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.obtevan.base_lib.R
import app.callback.PageCallback
import app.util2.PermissionChecker

/**
 * 申请权限使用的 Activity. 用来处理申请权限的情况.
 * @see .checkAndRequestPermissions 申请权限
 */
class PermissionRequestActivity : Activity() {

    /**需要申请的权限*/
    private var permissions: Array<String>? = null

    /**权限申请编号*/
    private var requestCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_permission)

        // 设置状态栏
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()

        val bundle = intent.extras
        if (bundle != null) {
            permissions = bundle.getStringArray(permissionKey)
            requestCode = bundle.getInt(requestCodeKey, 0)
        }

        // Missing extras or an empty array end the activity at once, with no callback call.
        if (permissions == null || permissions?.size == 0) {
            finish()
        } else {
            // 申请权限
            checkAndRequestPermissions(permissions!!)
        }
    }

    /**
     * 检查是否有权限
     * @param permissions 需要申请的权限
     */
    fun checkAndRequestPermissions(permissions: Array<String>) {
        if (PermissionChecker.hasPermissions(this, *permissions)) {
            // 已经有权限了, 处理已经有权限的event
            if (null != callback) {
                callback?.onRefresh()
                callback = null
            }
            finish()
            // Passing 0, 0 after finish suppresses the closing animation.
            overridePendingTransition(0, 0)
        } else {
            // 没有权限则申请权限
            ActivityCompat.requestPermissions(this, permissions, requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        // When every permission is granted only onRefresh runs; otherwise the rationale check
        // picks between onPageSelected and onItemsLoaded.
        if (PermissionChecker.isAllGranted(*grantResults)) {
            // 申请权限成功
            if (null != callback) {
                callback?.onRefresh()
            }
        } else {
            // 申请权限失败
            if (PermissionChecker.shouldShowRationale(this, *permissions)) {
                callback?.onPageSelected(requestCode)
            } else {
                // 处理ungranted的结果
                if (permissions.size != grantResults.size) {
                    return
                }

                // For example, permissions [CAMERA, RECORD_AUDIO] with grantResults [GRANTED,
                // DENIED] yields deniedPermissions [RECORD_AUDIO].
                val deniedPermissions = ArrayList<String>()
                for (i in grantResults.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // 处理未授权的权限及grantResults
                        deniedPermissions.add(permissions[i])
                    }
                }
                callback?.onItemsLoaded(requestCode, deniedPermissions)
            }
        }

        // Cleared after every reported outcome so the static reference does not carry over into
        // the next request.
        callback = null
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        /** 需要检查的权限*/
        const val permissionKey = "permission_key"

        const val requestCodeKey = "request_code"

        var callback: PageCallback? = null
    }
}
