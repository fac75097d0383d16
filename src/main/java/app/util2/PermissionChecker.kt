package app.util2

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Permission checks for PermissionRequestActivity.
 */
object PermissionChecker {

    /** True when every permission is granted. */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** True when every result is PERMISSION_GRANTED. */
    fun isAllGranted(vararg grantResults: Int): Boolean =
        grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /** True when the system would show a rationale for any of the permissions, i.e. it may ask again. */
    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
}
