/*
 * Holds one installed app's package name, display name and icon; AppListActivity's rows bind to
 * it.
 */
package com.brilalio.qr.sensei.bean

import android.graphics.drawable.Drawable
import java.io.Serializable

class InstallAppInfoBean:androidx.databinding.BaseObservable(), Serializable {
    /**
     * app包名
     */
    var packageName:String = ""
    /**
     * app名字
     */
    var appName:String = ""

    /**
     * app图标
     */
    var appLogo:Drawable? = null

}
