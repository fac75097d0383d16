/*
 * Collects app-wide helpers for a QR scanning app: whole-string pattern checks that classify
 * scanned text, intents for the store, gallery, browser and share sheet, dialogs, view animations,
 * QR bitmap creation, and clock helpers used for popup and ad timing. Scan history is one
 * delimited string in AppSettings.scanContent. saveScanRecord appends "content±time," entries, and
 * getScanHistory and deleteScanRecords split that string with the shared scanRecordEnd pattern, so
 * all three must keep the same format. Helpers that start activities from a context obtained via
 * ActivityMgr.getAppContext() add FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting
 * context is not an activity. The clipboard watcher fills a file-level cache that
 * getLastClipboardText reads back, and the popup and ad checks both read and rewrite timestamp
 * strings in AppSettings.
 */
@file:JvmName("AppUtilsKt")

package app.util

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.core.content.FileProvider

import com.king.zxing.util.CodeUtils

import app.util2.ActivityMgr
import app.util2.daysBetween
import app.util2.formatTime
import app.util2.isValid
import app.util2.log
import app.util2.showToast

import com.brilalio.qr.sensei.R
import com.brilalio.qr.sensei.bean.InstallAppInfoBean
import com.brilalio.qr.sensei.bean.ScanningHistoryBean

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//是否是中文
fun isChinese(chinese: String): Boolean {
    // Pattern.matches tests the whole input, so only a string of one to nine characters, each
    // inside the pattern's range, passes, and an empty string fails.
    val pattern = "^[\u4E00-\u9FA5]{1,9}$"
    return Pattern.matches(pattern, chinese)
}

//是否是IP地址
fun isIpAddress(ipAddress: String): Boolean {
    val pattern =
        "(2[5][0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})"
    return Pattern.matches(pattern, ipAddress)
}

// 是否是邮箱地址
fun isEmail(email: String): Boolean {
    val pattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"
    return Pattern.matches(pattern, email)
}

//是否是网址
fun isUrl(url: String): Boolean {
    val pattern =
        "http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?"
    return Pattern.matches(pattern, url)
}


// 是否是手机号
fun isMobileNumber(mobile: String): Boolean {
    // Eleven digits in all, starting with 13, 15 or 18 followed by the allowed third character.
    // For example, "13812345678" matches, while "14012345678" fails on its prefix and a ten-digit
    // number fails on length.
    val regular = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$"
    return Pattern.matches(regular, mobile)
}

//检测扫描类型
fun detectContentType(content: String): String {
    // The first check that passes decides the type, so order matters. Text containing both "WIFI:"
    // and "PASS:" is reported as typeWIFI. An empty string fails every check and yields
    // typeNoNormal.
    return when {
        isMobileNumber(content) -> {
            "typeMobile"
        }
        isEmail(content) -> {
            "typeEmail"
        }
        isChinese(content) -> {
            "typeChinese"
        }
        isUrl(content) -> {
            "typeUrl"
        }
        isIpAddress(content) -> {
            "typeIpAddress"
        }
        isWifiFormat(content) -> {
            "typeWIFI"
        }
        isPassFormat(content) -> {
            "typePass"
        }
        else -> {
            "typeNoNormal"
        }
    }
}

//是否是wifi
fun isWifiFormat(wifiStr: String): Boolean {
    // Plain case-sensitive substring test anywhere in the text: "xWIFI:" counts, "wifi:" does not.
    return wifiStr.contains("WIFI:")
}

//是否包含PASS:
fun isPassFormat(passStr: String): Boolean {
    // Case-sensitive substring test, with no check on position or on the rest of the text.
    return passStr.contains("PASS:")
}

//打开商店
fun openAppInMarket(context: Context) {
    // The market: scheme is tried first, and the https store page is used only when no app
    // resolves it. If neither resolves, the function returns silently.
    val intent = Intent(Intent.ACTION_VIEW)
    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
    intent.data = Uri.parse("market://details?id=${context.packageName}")
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}

/**
 * The chosen image comes back through the activity's onActivityResult under the same requestCode.
 * The MIME type is the only filter set.
 */
fun pickImageFromGallery(activity: Activity, requestCode: Int) {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "image/*"
    activity.startActivityForResult(intent, requestCode)
}

//保存图片
fun saveBitmapToFile(bitmap: Bitmap, context: Context): File {
    // A fresh millisecond timestamp makes the name unique, so the delete below only matters on a
    // clash within the same millisecond. When writing fails the file is deleted, so callers can
    // tell by isFile.
    val fileName ="/sdcard/DCIM/Camera/Qr_Code_" + System.currentTimeMillis() + ".png"

    val file = File(fileName)
    if (file.exists()) {
        file.delete()
    }
    try {
        // use closes the stream even if compress throws. The media scan broadcast goes out only
        // when compress reports success.
        if (FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 90, out) }) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(file)
            intent.data = uri
            context.sendBroadcast(intent)
        } else {
            file.delete()
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
        file.delete()
    }
    return file
}

fun openUrlInBrowser(url: String) {
    // Unlike openAppInMarket there is no resolveActivity check, so a url that no app can handle
    // makes startActivity throw ActivityNotFoundException to the caller.
    val context = ActivityMgr.getAppContext()
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

//------------------- Share -----------------//

//分享图片
fun shareBitmap(bitmap: Bitmap) {
    val context = ActivityMgr.getAppContext()
    // Saves first so that a real file exists to share. If that save fails, the function returns
    // before any intent is built.
    val file = saveBitmapToFile(bitmap, context)
    if (!file.isFile) return

    // 获取 file 的 Uri
    val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    } else {
        Uri.fromFile(file)
    }

    // 设置分享的 Intent
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "image/png"
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
    val shareIntent = Intent.createChooser(intent, "Share")
    // The chooser gets its own NEW_TASK flag because it, not the inner intent, is the activity
    // started from the application context.
    shareIntent.flags = FLAG_ACTIVITY_NEW_TASK

    // 使用Application上下文启动Activity
    val applicationContext = context.applicationContext
    applicationContext.startActivity(shareIntent)
}

//分享文字
fun shareText(shareStr: String) {
    // Empty text returns before any context lookup, so no share sheet appears.
    if (shareStr.isEmpty()) {
        return
    }
    val context = ActivityMgr.getAppContext()
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, shareStr)
    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
    val shareIntent = Intent.createChooser(intent, "Share")
    shareIntent.flags = FLAG_ACTIVITY_NEW_TASK
    // 使用Application上下文启动Activity
    val applicationContext = context.applicationContext
    applicationContext.startActivity(shareIntent)
}

// ------------------- Share End-----------------//

//ProgressDialog
fun createProgressDialog(context: Context): ProgressDialog {
    // The dialog is returned unshown, and the back key can't dismiss it. The caller must show it
    // and later dismiss it.
    val progressDialog = ProgressDialog(context)
    val strMessage = context.resources.getString(R.string.str_loading)
    progressDialog.setMessage(strMessage)
    progressDialog.setCancelable(false)
    return progressDialog
}

// 显示确认对话框
fun showConfirmDialog(
    context: Context,
    message: String,
    positiveResId: Int = R.string.str_confirm,
    cancelText: String = "",
    callBack: (Boolean) -> Unit
) {
    // The dialog can't be cancelled by back or an outside touch, so the buttons are the only
    // exits. With an empty cancelText there is a single button, and callBack only ever receives
    // true.
    val builder = AlertDialog.Builder(context)
    builder.setMessage(message)
    // 根据参数判断按钮文字
    builder.setPositiveButton(
        context.getString(positiveResId)
    ) { dialog, which ->
        // 点击确认按钮时的处理逻辑
        onConfirmClicked(callBack, dialog, which)
    }
    // 如果cancelText不为空，则显示取消按钮
    if (cancelText.isNotEmpty()) {
        builder.setNegativeButton(cancelText) { dialog, which ->
            // 点击取消按钮时的处理逻辑
            onCancelClicked(callBack, dialog, which)
        }
    }
    val dialog = builder.create()
    dialog.setCancelable(false) // 设置不可按下返回键取消
    dialog.setCanceledOnTouchOutside(false) // 设置不可点击外部取消
    dialog.show()
}

// 点击取消按钮时的处理逻辑
private fun onCancelClicked(callBack: (Boolean) -> Unit, dialog: DialogInterface, id: Int) {
    // callBack runs before dismiss, so the dialog is still showing while the callback executes.
    callBack(false)
    dialog.dismiss()
}

// 点击确认按钮时的处理逻辑
private fun onConfirmClicked(callBack: (Boolean) -> Unit, dialog: DialogInterface, id: Int) {
    // Reports true to the caller, then closes the dialog.
    callBack(true)
    dialog.dismiss()
}


//动画
// region 入场和出场动画
fun View.playSlideFadeAnimation(listener: Animation.AnimationListener) {
    // 入场动画集合：向上移动并渐显
    val slideTopToBottom =
        TranslateAnimation(0f, 0f, 100f, 0f)  // 从下方100像素处移动回原位
    val fadeIn = AlphaAnimation(0.0f, 1.0f) // 渐显动画，从完全透明到完全不透明
    // With true, both child animations share the set's interpolator, and the duration set on the
    // set is pushed to both children.
    val animationSet = AnimationSet(true) // 动画集合
    animationSet.fillAfter = true // 动画执行完毕后保持在最后状态
    animationSet.duration = 1500 // 动画总持续时间1.5秒
    animationSet.addAnimation(slideTopToBottom) // 添加移动动画到集合
    animationSet.addAnimation(fadeIn) // 添加渐显动画到集合
    animationSet.setAnimationListener(listener) // 设置动画监听器
    // Unlike the two scale helpers, this attaches the set with setAnimation rather than calling
    // startAnimation.
    this.animation = animationSet // 为视图设置动画集合
}

fun View.playScaleUpAnimation(listener: Animation.AnimationListener) {
    // 入场动画：从小变大
    val scaleUpAnimation = ScaleAnimation(
        0.5f, 1.2f, 0.5f, 1.2f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    scaleUpAnimation.duration = 1800  // 动画持续时间1.8秒

    scaleUpAnimation.setRepeatCount(0)  // 不重复
    scaleUpAnimation.setFillAfter(true)  // 动画结束后保持在最后一帧
    scaleUpAnimation.setAnimationListener(listener) // 设置动画监听器

    this.startAnimation(scaleUpAnimation)
}

fun View.playScaleDownAnimation(listener: Animation.AnimationListener) {
    // 出场动画：从大变小
    val scaleDownAnimation = ScaleAnimation(
        1.2f, 1.0f, 1.2f, 1.0f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    scaleDownAnimation.duration = 1000  // 动画持续时间1秒

    scaleDownAnimation.setRepeatCount(0)  // 不重复
    scaleDownAnimation.setFillAfter(true)  // 动画结束后保持在最后一帧
    scaleDownAnimation.setAnimationListener(listener) // 设置动画监听器

    this.startAnimation(scaleDownAnimation)
}

//endregion

/**
 * 提取wifi密码
 */
fun extractWifiPassword(wifiStr: String): String {
    try {
        // Escapes are kept, not removed: "WIFI:S:n;P:a\;b;;" gives "a\;b", backslash included.
        return when {
            // The password is the text after ";P:" up to the next ";" that no backslash escapes,
            // wherever the other fields stand: "WIFI:S:net;T:WPA;P:pw;;" gives "pw". Without the
            // marker, the whole input is returned.
            wifiStr.contains(";P:") -> Regex("""(\\.|[^\\;])*""").find(wifiStr.substringAfter(";P:"))!!.value
            else -> wifiStr
        }
    } catch (e: Exception) {
        // Any exception falls back to the raw input, the same value returned when the ";P:" marker
        // is missing.
        return wifiStr
    }
}

//拷贝粘贴板
fun copyToClipboard(clipStr: String) {
    if (clipStr.isEmpty()) {
        return
    }
    val context = ActivityMgr.getAppContext()
    // The "Label" string is only the clip's description, not the copied text. The toast is shown
    // after setPrimaryClip returns.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Label", clipStr)
    clipboard.setPrimaryClip(clip)
    val toastTexts = context.resources.getString(R.string.link_copied)
    showToast(toastTexts)
}

//生成二维码
fun generateQrBitmap(data: String, view: ImageView? = null): Bitmap? {
    // Empty data returns null without touching the view, so an ImageView keeps whatever it showed
    // before.
    if (data.isEmpty()) {
        return null
    }
    // The bitmap is built on the calling thread. When a view is given, it receives the same bitmap
    // that is returned.
    val qrCodeBitmap = CodeUtils.createQRCode(data, 600, null) //生成二维码
    if (view != null) {
        view.setImageBitmap(qrCodeBitmap)
    }
    return qrCodeBitmap
}

/**保存记录*/
fun saveScanRecord(scanStr: String, timeMillis: Long) {
    if (scanStr.isEmpty()){
        return
    }
    // Content of 200 characters or more is silently not saved.
    if (scanStr.length >= 200){
        return
    }
    val appSettings = AppSettings.instance
    val oldScanContent = appSettings.scanContent
    // For example, scanStr "abc" with timeMillis=1700 appends "abc±1700," to the existing string.
    val newScanContent = if (oldScanContent.isEmpty()) {
        "$scanStr±$timeMillis,"
    } else {
        // Duplicates are not checked, so saving the same content and time twice stores two
        // entries.
        val stringBuilder = StringBuffer()
        stringBuilder.append("$oldScanContent$scanStr±$timeMillis,")
        stringBuilder.toString()

    }
    appSettings.scanContent = newScanContent
}

/** The "," that ends a record: one after "±" and the time's digits, so a "," in the content stays. */
private val scanRecordEnd = Regex("(?<=±\\d{1,19}),")

/**删除记录*/
fun deleteScanRecords(deleteList: List<Pair<String, Long>>, callBack: (Boolean) -> Unit) {
    val appSettings = AppSettings.instance
    val oldScanContent = appSettings.scanContent

    // When nothing is stored, the function returns without ever calling callBack.
    if (oldScanContent.isNotEmpty()) {
        val stringBuilder = StringBuilder()
        val newScanContent = oldScanContent.replace("\n", "")
        // Records are stored as "content±time," entries, split only at a "," that follows "±" and
        // the time's digits. Blank pieces from the trailing comma are dropped; an entry without
        // "±" and a numeric time matches no pair and is kept as it is.
        val newList = newScanContent.split(scanRecordEnd).filter { it != "" }.toMutableList()

        // A pair must match both content and time exactly. A pair with no matching entry changes
        // nothing.
        for ((content, time) in deleteList) {
            for (i in newList.indices.reversed()) {
                val itemStr = newList[i]
                if (itemStr.isNotEmpty()) {
                    val itemContent = itemStr.substringBeforeLast("±")
                    val itemTime = itemStr.substringAfterLast("±").toLongOrNull()
                    if (content == itemContent && time == itemTime) {
                        // remove drops the first entry equal to itemStr, not the one at index i.
                        // Identical duplicates are still all removed over the loop: two copies of
                        // "abc±1700" both go.
                        newList.remove(itemStr)
                    }
                }
            }
        }
        // Each kept entry gets its trailing "," back, restoring the stored format. The newlines
        // stripped earlier are not restored.
        newList.forEach {
            if (it.isNotEmpty()) {
                stringBuilder.append(it)
                stringBuilder.append(",")
            }
        }
        val finalScanContent = stringBuilder.toString()
        // true means some history remains, and false means the stored value is now empty. Neither
        // says whether anything was removed, so deleting an unmatched pair from non-empty history
        // still reports true.
        if (finalScanContent.isNotEmpty()) {
            appSettings.scanContent = finalScanContent
            callBack(true)
        }else{
            appSettings.scanContent = ""
            callBack(false)
        }
    }
}

/**
 * 获得应用版本名
 *
 * @return 当前应用的版本名
 */
fun getVersionName(context: Context = ActivityMgr.getAppContext()): String {
    // The default context is evaluated on each call. A failed lookup or a null versionName leaves
    // "1.0.0".
    val manager = context.packageManager
    var name: String = "1.0.0"
    try {
        val info = manager.getPackageInfo(context.packageName, 0)
        name = info.versionName ?: name
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return name
}

/**
 * 获得应用版本号
 *
 * @return 当前应用的版本号
 */
fun getAppVersionCode(context: Context): Long {
    var appVersionCode: Long = 0
    try {
        val packageManager = context.applicationContext.packageManager
        val packInfo = packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists only from API 28 (P); below that, the int versionCode is widened.
        // A failed lookup returns 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            appVersionCode = packInfo.longVersionCode
        } else {
            appVersionCode = packInfo.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return appVersionCode
}

/**
 * One shared list: each loadInstalledApps call clears and refills it, and returns this same
 * object. A caller holding an earlier result therefore sees its contents replaced.
 */
val installedAppList = mutableListOf<InstallAppInfoBean>()
//获取已经安装的app
fun loadInstalledApps(context: Context): List<InstallAppInfoBean> {
    // Retrieve a list of available applications on the device
    val pm = context.packageManager
    // Flags 0 asks for basic package data only. From Android 11 on, package visibility rules can
    // shorten this list.
    val packageInfoList = pm.getInstalledPackages(0)
    installedAppList.clear()
    packageInfoList.forEach { packageInfo ->
        val packageName = packageInfo.packageName
        val applicationInfo: ApplicationInfo = packageInfo.applicationInfo!!
        val appName = applicationInfo.loadLabel(pm).toString()
        // Label and icon are loaded for every package before the system filter, so excluded system
        // apps still cost these lookups.
        val icon: Drawable = applicationInfo.loadIcon(pm)
        // 排除系统app
        if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != ApplicationInfo.FLAG_SYSTEM) {
            log("当前安装app—$packageName--$appName")
            val installAppInfo = InstallAppInfoBean().apply {
                this.appName = appName
                this.packageName = packageName
                this.appLogo = icon
            }
            installedAppList.add(installAppInfo)
        }
    }
    return installedAppList
}

/**
 * 下载 Bitmap
 */
fun downloadBitmap(url: String?): Bitmap? {
    val urlConnection: HttpURLConnection
    val urlTemp: URL = URL(url)
    // The request is sent when inputStream is first read. This is blocking network I/O, and on the
    // main thread Android throws NetworkOnMainThreadException.
    urlConnection = urlTemp.openConnection() as HttpURLConnection
    val options = BitmapFactory.Options()
    // Returns null when the stream can't be decoded. Network errors, and a null url, throw to the
    // caller. The stream is closed and the connection disconnected either way.
    try {
        return urlConnection.inputStream.use { BitmapFactory.decodeStream(it, null, options) }
    } finally {
        urlConnection.disconnect()
    }
}

//异步处理粘贴板
fun startClipboardWatcher() {
    // Runs once, not as a loop. After one second it reads the clipboard on the IO dispatcher and
    // caches the text only if it is non-empty, so an empty read keeps the previous cached value.
    // From Android 10 on, an app without input focus reads nothing here.
    CoroutineScope(Dispatchers.IO).launch {
        delay(1000)
        val text = getClipboardText()
        if (text.isNotEmpty()) {
            setLastClipboardText(text)
        }
    }
}

/**
 * 获取扫码历史记录
 */
fun getScanHistory(): List<ScanningHistoryBean>{
    val scanningHistoryList = mutableListOf<ScanningHistoryBean> ()
    try {
        val appSettings = AppSettings.instance
        val scanContent = appSettings.scanContent
        // Newlines are stripped the same way as in deleteScanRecords, so both functions split
        // identical entries.
        val newScanContent = scanContent.replace("\n", "")
        // A malformed entry (a missing "±" or a non-numeric time) is skipped, and the rest of the
        // history is kept.
        val contentArr = newScanContent.split(scanRecordEnd).toMutableList()

        for (key in contentArr) {
            if (key.isNotEmpty()){
                val itemContent = key.substringBeforeLast("±")
                val itemTime = key.substringAfterLast("±").toLongOrNull() ?: continue

                val scanningHistoryBean = ScanningHistoryBean().apply {
                    this.scanContent = itemContent
                    this.scanTimeMillis = itemTime
                }
                scanningHistoryList.add(scanningHistoryBean)
            }
        }
        if (scanningHistoryList.size > 1){
            // The comparator puts o2 before o1, so the newest comes first: time 2000 sorts ahead
            // of 1000. sortWith is stable, so equal times keep their stored order.
            scanningHistoryList.sortWith { o1, o2 ->
                o2.scanTimeMillis.compareTo(o1.scanTimeMillis)
            }
        }
        return scanningHistoryList
    }catch (e:Exception){
        // Any other failure yields an empty list rather than the records parsed so far.
        return  mutableListOf<ScanningHistoryBean>()
    }
}

fun getClipboardText(): String {
    val context = ActivityMgr.getAppContext()
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    // 获取剪贴板内容
    val clipData = clipboardManager.primaryClip
    if (clipData != null && clipData.itemCount > 0) {
        val item = clipData.getItemAt(0)
        // Only the first clip item is read. An item with no text, such as a URI-only clip, gives
        // "".
        return item.text?.toString() ?: "" // 将剪贴板内容转换为字符串
    }
    return ""
}

// 粘贴板缓存文本
private var lastClipboardText: String = ""

fun setLastClipboardText(value: String) {
    lastClipboardText = value
}

/**
 * Returns the last non-empty text cached by startClipboardWatcher, or "" until one has been
 * cached.
 */
fun getLastClipboardText(): String {
    return lastClipboardText
}

/**是否超过一个小时内请求过广告*/
fun isCheckedWithinHour():Boolean {
    val appSettings = AppSettings.instance
    // The first call stores now and reports false. Later calls return true within an hour of the
    // stored time; once an hour has passed they return false and reset the stored time to now.
    // Example: stored 0 and now 3,600,000 is not under one hour, so the result is false and
    // 3,600,000 is stored.
    if (appSettings.adAppOpenRequestTime.isEmpty()){
        appSettings.adAppOpenRequestTime = System.currentTimeMillis().toString()
        return false
    }else{
        // toLong throws NumberFormatException if the stored text is not a number, and nothing here
        // catches it.
        val lastCheckTime = appSettings.adAppOpenRequestTime.toLong()
        val currentTime = System.currentTimeMillis()

        val oneHourInMillis = TimeUnit.HOURS.toMillis(1)
        return (currentTime - lastCheckTime < oneHourInMillis).also { isChecked ->
            if (!isChecked) {
                appSettings.adAppOpenRequestTime = currentTime.toString()
            }
        }
    }
}

/**
 * 是否到达弹窗日期
 */
fun isDateReached(): Boolean {
    val appSettings = AppSettings.instance
    // checkPopUpOnTheSameDayTime holds either a "yyyy-MM-dd" date or a millisecond number. A date
    // that isn't today counts as not reached.
    if (isValid(appSettings.checkPopUpOnTheSameDayTime)){
        // 检查是否是在同一天
        if(appSettings.checkPopUpOnTheSameDayTime == formatTime(System.currentTimeMillis(), "yyyy-MM-dd")){
            // 是同一天
            return true
        }
        // For a numeric stored value, the popup is due once that value is at or past
        // checkNextPopUpTime: 1000 against 900 gives true, 800 against 900 gives false.
        val sameDayTime = appSettings.checkPopUpOnTheSameDayTime.toLongOrNull() ?: return false
        if (appSettings.checkNextPopUpTime.isEmpty()){
            return false
        }

        val nextPopUpTime = appSettings.checkNextPopUpTime.toLong()
        return sameDayTime >= nextPopUpTime
    }
    return false
}

/**
 * 是否要进入弹窗时间
 */
fun isInPromoPeriod(): Boolean {
    val appSettings = AppSettings.instance
    // If either stored time is missing, the function returns true, so no saved schedule counts as
    // being in the period.
    if (appSettings.checkLastPopUpTime.isNotEmpty() && appSettings.checkNextPopUpTime.isNotEmpty()){
        val nextPopUpTime = appSettings.checkNextPopUpTime.toLong()
        val nextPopUpTimeString =
            formatTime(nextPopUpTime, "yyyy-MM-dd HH:mm")
        val diffDays =
            daysBetween(nextPopUpTimeString, formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"))
        // Each condition alone gives true: the next time equals today's 6 a.m. exactly,
        // daysBetween from the next time to now reports more than 2, or the next time is already
        // past. For example, a next time set for yesterday is past, so the result is true.
        if (getOffsetDay6amMillis(0) == nextPopUpTime || (diffDays > 2 || diffDays  > 5 ) || nextPopUpTime < System.currentTimeMillis() ) {
            return true
        }else{
            return false
        }
    }
    return true
}

/**
 * Adding zero days keeps today. Setting the hour and clearing minutes, seconds and milliseconds
 * gives today at 18:00:00.000 local time, even if that moment has already passed.
 */
fun getEvening6pmMillis(): Long {
    val calendar: Calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_YEAR, 0)
    calendar.set(Calendar.HOUR_OF_DAY, 18)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * Today at 19:00:00.000 local time, built the same way and possibly already past.
 */
fun getEvening7pmMillis(): Long {
    val calendar: Calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_YEAR, 0)
    calendar.set(Calendar.HOUR_OF_DAY, 19)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * One day is added before the hour is set, so the result is tomorrow at 10:00 local time. Calendar
 * carries the change across month and year ends, so on 31 December this lands on 1 January.
 */
fun getTomorrowMorning10Millis(): Long {
    val calendar: Calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_YEAR, 1)
    calendar.set(Calendar.HOUR_OF_DAY, 10)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * Tomorrow at 11:00:00.000 local time, built the same way.
 */
fun getTomorrowMorning11Millis(): Long {
    val calendar: Calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_YEAR, 1)
    calendar.set(Calendar.HOUR_OF_DAY, 11)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

//获取间隔N天后早上6点的时间戳
fun getOffsetDay6amMillis(offsetValue: Int): Long {
    // offsetValue 0 gives today's 6 a.m., 1 gives tomorrow's, and negative values give earlier
    // days. isInPromoPeriod compares this exact millisecond value with checkNextPopUpTime, so
    // equality holds only if that stored time was built the same way.
    val calendar: Calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_YEAR, offsetValue)
    calendar.set(Calendar.HOUR_OF_DAY, 6)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}
