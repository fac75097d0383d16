/*
 * Home screen of a barcode scanner: it runs a live camera preview with barcode analysis, decodes
 * codes from gallery images, toggles the flash, opens the history and settings screens, and shows
 * a launch ad. onSwitched starts the work in order: scanner, launch ad, notification scheduling,
 * clipboard watcher. Both the camera path and the gallery path end in
 * scanningResultGoToNewPageAction, which saves a record and opens ScanningResultsActivity.
 * scanController, flashOn and the view model's expanded and checked values are shared between the
 * ad callbacks, the click handler and the lifecycle methods. onStop turns the torch off and
 * detaches the analyzer, and onResume rebuilds the scanner only once a controller exists.
 */
package com.brilalio.qr.sensei.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.view.LifecycleCameraController
import app.ads.AdManager
import app.ads.BarcodeAnalyzer
import app.ads.showAppOpenAd
import app.ads.showFirstInstallAd
import app.ads.showSplashAd
import app.model.ExpandViewModel
import app.notification.NotificationHelper
import app.ui.binding.ScanBaseBinding
import app.util.AppSettings
import app.util.createProgressDialog
import app.util.extractWifiPassword
import app.util.isWifiFormat
import app.util.pickImageFromGallery
import app.util.saveScanRecord
import app.util.showConfirmDialog
import app.util.startClipboardWatcher
import app.util2.ActivityMgr
import app.util2.ScreenUtils
import app.util2.log
import app.util2.showToast
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brilalio.qr.sensei.R
import com.brilalio.qr.sensei.tools.AppManager
import com.obtevan.base_lib.activity.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.IOException
import java.util.concurrent.Executors

class HomeActivity : BaseActivity<ScanBaseBinding>() {
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * hint.
     */
    private var lastBackPressTime:Long = 0

    companion object

    /**
     * Read from the launching intent's "isShowAppOpen" extra on first use; a null intent or a
     * missing extra gives false, and the value is cached afterwards.
     */
    val showAppOpenFlag: Boolean by lazy {
        intent?.getBooleanExtra("isShowAppOpen", false) ?: false
    }
    /**
     * Stays null until setupScanner first runs; onResume uses a non-null value to tell whether the
     * scanner has been set up before.
     */
    private var scanController: LifecycleCameraController? = null

    //闪光灯开关状态
    var flashOn = true
    /**
     * The analyzer runs on this single thread, so frames are handled one at a time; onDestroy
     * shuts it down.
     */
    private val executor by lazy { Executors.newSingleThreadExecutor() }


    /**
     * Provided by Koin. expanded is switched by the ad callbacks, and checked mirrors the flash
     * state that setFlashMode sets.
     */
    private val viewModel: ExpandViewModel by viewModel()
    /**
     * Both are set by updateScaleFactors from the most recent frame that yielded a barcode.
     */
    var scaleX: Float = 0F
    var scaleY: Float = 0F


    /**
     * Shows the app open ad when the activity was launched with the app open flag. The loading
     * dialog is shown when the ad reports onDestroy and hidden on onPause or onError, while onStop
     * and onStart set expanded to true and false.
     */
    private fun showAppOpenAd() {
        val ad460LoadingDialog = createProgressDialog(this)

        // These locals are captured by the coroutine below and by nothing else.
        var isWaiting = true
        var time = 0
        showAppOpenAd(this) {
            onStop {
                "app open ad is show".log()
                viewModel.expanded.value = true
            }
            onStart {
                viewModel.expanded.value = false
            }
            onPause {
                ad460LoadingDialog.dismiss()
                viewModel.expanded.value = false
            }
            onDestroy {
                ad460LoadingDialog.show()
            }
            onError {
                ad460LoadingDialog.dismiss()
            }
        }


        //循环检查，如果有460广告，应该消除 广告显示的等待动画
        CoroutineScope(Dispatchers.Main).launch {
            // time starts at 0 and rises by one after each 1000 ms delay, so the check with time
            // equal to 5 comes about five seconds in; it hides the dialog and ends the loop.
            while (isWaiting) {
                if (time == 5) {
                    isWaiting = false
                    ad460LoadingDialog.dismiss()
                } else if (time > 5) {
                    if (AdManager.appOpenAdLive.value != null) {
                        isWaiting = false
                        ad460LoadingDialog.dismiss()

                    }

                }

                delay(1000)
                time++
            }
        }
    }


    /**
     * The axes are crossed: view width is divided by image height, and view height by image width.
     * For example, a 1080x1920 view and a 1920x1080 frame give scaleX = 1080/1080 = 1 and scaleY =
     * 1920/1920 = 1.
     */
    private fun updateScaleFactors(imageWidth: Int, imageHeight: Int) {
        val scanViewHeight = bindingView.scanView.height.toFloat()
        val scanViewWidth = bindingView.scanView.width.toFloat()

        scaleX = scanViewWidth / imageHeight
        scaleY = scanViewHeight / imageWidth
    }

    private fun scanningResultGoToNewPageAction(result: String) {
        // No navigation happens while the scan overlay is visible, and the result is then neither
        // saved nor shown.
        if (bindingView.scanOverlay.visibility == View.VISIBLE) return
        var scanningResult = result
        // A Wi-Fi payload is replaced by "PASS:" followed by the extracted password, and that
        // replacement is what gets saved and shown.
        if (isWifiFormat(result)) {
            scanningResult = "PASS:" + extractWifiPassword(result)
        }

        // The same timestamp goes into the saved record and into the intent, so the result screen
        // can use the time under which the record was saved.
        val scanningResultTime = System.currentTimeMillis()
        saveScanRecord(scanningResult, scanningResultTime)

        val resultIntent = Intent(this, ScanningResultsActivity::class.java).apply {
            putExtra("showAd", true)
            putExtra("scanningResult", scanningResult)
            putExtra("scanningResultTime", scanningResultTime)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(resultIntent)

    }

    // 显示+解析结果
    private fun showAndParsingResults(str: String) {
        // Removes every newline, so "ab\ncd" becomes "abcd".
        scanningResultGoToNewPageAction(str.replace("\n", ""))
    }

    // 拼接全部结果后跳转到结果页
    private fun mergeScanningResults(list: ArrayList<String>) {
        // Values are joined with no separator, so ["A", "B\n"] becomes "AB" once the newlines are
        // removed.
        val sb = StringBuilder()
        list.forEach { value ->
            sb.append(value)
        }
        scanningResultGoToNewPageAction(sb.toString().replace("\n", ""))
    }

    /**
     * Each call builds and binds a new controller and analyzer. It is called from onSwitched, from
     * onResume, and from the onStart callbacks of the launch ads.
     */
    private fun setupScanner() {
        scanController = LifecycleCameraController(this)

        scanController?.bindToLifecycle(this)

        scanController?.imageCaptureMode = ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY

        // Each analyzer hands on one result: frames still in flight after it are dropped, and
        // onResume sets up a new analyzer.
        var resultTaken = false
        scanController?.setImageAnalysisAnalyzer(
            executor,
            BarcodeAnalyzer { barcodes, imageWidth, imageHeight ->
                if (barcodes.isEmpty() || resultTaken) return@BarcodeAnalyzer
                // The flag is set before any other work, so later frames from this analyzer return
                // at once.
                resultTaken = true
                updateScaleFactors(imageWidth, imageHeight)
                val resultString = ArrayList<String>()
                var value = ""
                // Only the last barcode's value survives the loop; a null rawValue becomes "".
                // With two codes in one frame, the second one is shown.
                for (barcode in barcodes) {
                    value = barcode.rawValue ?: ""
                }
                showAndParsingResults(value)
            })

        // onStop later reaches this controller through previewView.controller to clear the
        // analyzer.
        bindingView.previewView.setController(scanController)
    }

    /**
     * The scanner is set up before the launch ad is requested. onResume then checks for the
     * controller created here.
     */
    override fun onSwitched(isRefresh: Boolean) {

        setupScanner()
        showLaunchAd()
        scheduleNotificationWork()
        NotificationHelper.scheduleWeatherNotificationWork(this)
        startClipboardWatcher()

    }

    private fun scheduleNotificationWork() {
        NotificationHelper.scheduleNotificationWork(this)
    }

    /**
     * Setting lifecycleOwner lets the layout follow LiveData such as expanded and checked; the
     * status-bar spacer is sized to the system status bar height because the bar itself is hidden.
     */
    override fun initViews() {
        bindingView.setViewModel(viewModel)
        bindingView.lifecycleOwner = this
        bindingView.setClickHandler(this)



        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .keyboardEnable(true)
            .init()

        // Set the height of the status bar
        val layoutParams = bindingView.statusBar.layoutParams
        layoutParams.height =
            ImmersionBar.getStatusBarHeight(this)

        // Hide the action button
        bindingView.actionButton.visibility = View.GONE

    }


    /**
     * Request code 1 is the gallery pick started by pickImageFromGallery;
     * XXPermissions.REQUEST_CODE marks the return from the permission settings page opened in
     * onDenied.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1) {
            // The app open ad pending flag is cleared whether or not an image came back.
            AppManager.setAppOpenAdPending(false)
            if (data != null) {
                val uri: Uri? = data.data
                processImage(uri)
            } else {
                "data == null".log()
            }
        }
        // Each storage permission is checked again after the settings page, because the user may
        // have changed them there.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            // 检查权限
            if (XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                pickImageFromGallery(this, 1)
            } else {
                showConfirmDialog(
                    this,
                    getString(R.string.access_denied_file)
                ) { ok -> if (ok) requestStoragePermission() }
            }
        }
    }

    /**
     * 检查存储权限，已授权则从相册选择图片，否则申请权限
     */
    private fun requestStoragePermission() {
        // If both storage permissions are already granted, the gallery opens at once; otherwise
        // they are requested.
        if (XXPermissions.isGranted(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            pickImageFromGallery(this, 1)
        } else {
            XXPermissions.with(this).permission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            )
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: List<String?>?, never: Boolean) {
                        // never means the permissions are denied for good, so the settings page is
                        // opened instead, and its result comes back through onActivityResult.
                        if (never) {
                            XXPermissions.startPermissionActivity(
                                this@HomeActivity,
                                permissions
                            )
                        } else {
                            // Confirming the dialog calls requestStoragePermission again, so the
                            // request repeats for as long as the user keeps confirming.
                            showConfirmDialog(
                                this@HomeActivity,
                                getString(R.string.access_denied_file)
                            ) { ok -> if (ok) requestStoragePermission() }
                        }
                    }

                    override fun onGranted(permissions: List<String?>?, all: Boolean) {
                        // A partial grant does nothing, so the gallery opens only when every
                        // requested permission is granted.
                        if (all) {
                            pickImageFromGallery(this@HomeActivity, 1)
                        }
                    }
                })
        }
    }

    /**
     * Decodes a picked image with the default ML Kit barcode client. A null uri returns silently,
     * and a read failure or an image with no readable code shows the no-QR toast.
     */
    private fun processImage(uri: Uri?) {
        if (uri == null) return

        val image: InputImage? = try {
            InputImage.fromFilePath(this, uri)
        } catch (e: IOException) {
            e.printStackTrace()
            getString(R.string.no_qr).showToast()
            null
        }

        if (image != null) {
            // 使用 BarcodeScanning 客户端解析二维码
            val scanner = BarcodeScanning.getClient()

            scanner.process(image).addOnSuccessListener { barcodes ->
                val scanningResultList = ArrayList<String>()

                if (barcodes.isEmpty()) {
                    "解析二维码 没有二维码".log()
                } else {
                    for (barcode in barcodes) {
                        if (barcode.rawValue != null) {
                            "解析二维码 得出结果 为 ${barcode.rawValue}".log()
                            // Newlines inside the values are removed later by
                            // mergeScanningResults.
                            scanningResultList.add(barcode.rawValue ?: "".replace("\n", ""))
                        } else {
                            "解析二维码 得出结果 为 null".log()
                        }
                    }
                }

                // Barcodes with a null rawValue are skipped, so an image whose codes all lack a
                // value counts as having no QR.
                if (scanningResultList.isEmpty()) {
                    getString(R.string.no_qr).showToast()
                } else {
                    mergeScanningResults(scanningResultList)
                }
            }.addOnFailureListener { e ->
                "解析二维码 得出结果 为 error ${e.message}".log()
                getString(R.string.no_qr).showToast()
            }
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view != null) {
            // All four actions go through clickThrottled.
            ScreenUtils.clickThrottled(view) {
                when (view.id) {

                    R.id.histogram -> {
                        startActivity(Intent(this@HomeActivity, HistoryActivity::class.java))
                    }

                    //点击设置图标、进入设置页面
                    R.id.setting -> {
                        startActivity(Intent(this@HomeActivity, SettingActivity::class.java))
                    }

                    //点击闪光灯
                    R.id.flashlight -> {
                        // A null checked value does not equal false, so it turns the flash off
                        // (mode 2).
                        if (viewModel.checked.value == false) {
                            setFlashMode(1)
                        } else {
                            setFlashMode(2)
                        }
                    }

                    R.id.scanFV -> {
                        requestStoragePermission()
                    }

                }
            }
        }
    }

    /***
     * 设置闪光灯
     */
    private fun setFlashMode(mode: Int) {

        // Mode 1 turns the flash on and mode 2 turns it off; any other mode leaves flashOn
        // unchanged but still applies it to the torch below.
        when (mode) {
            1 -> {
                flashOn = true
                viewModel.checked.value = true
            }

            2 -> {
                flashOn = false
                viewModel.checked.value = false

            }
        }

        //设置手电筒
        var isCameraFlash = false
        // cameraInfo can be null before the camera is bound, and then the torch is not touched.
        scanController?.cameraInfo?.let {
            if (it.hasFlashUnit()) {
                isCameraFlash = true
            }
        }
        if (isCameraFlash) {
            scanController?.enableTorch(flashOn)
        }


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
        ) {
            // A first back press, or one more than 2000 ms after the last, shows the hint, records
            // the time and consumes the key; a second press within 2 s finishes all activities.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) { //间隔2s时间可以返回桌面
                // The hint text is followed directly by the app name, with no separator.
                var msg=resources.getString(R.string.home_double_click_to_exit).plus(resources.getString(R.string.app_name))
                msg.showToast()
                lastBackPressTime = System.currentTimeMillis()
                return true
            }
            ActivityMgr.finishAll()
            return super.onKeyDown(keyCode, event)
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Chooses one launch ad: the app open ad if the intent asked for it, otherwise the
     * first-install ad on first use, and the splash ad after that.
     */
    private fun showLaunchAd() {
        //如果是来自 悬浮于 启动页 之上的广告 就跳过启动页广告
        if (showAppOpenFlag) {
            showAppOpenAd()
        } else {
            var isWaiting = true
            var time = 0
            val adLoadingDialog = createProgressDialog(this)
            "当前广告为${AppSettings.isFirstInstallApp}".log("showAd")

            //只显示一次First Install Ad
            if (!AppSettings.isFirstInstallApp) {
                showFirstInstallAd(this) {
                    onStop {
                        "First Install ad is show".log()
                        viewModel.expanded.value = true
                    }
                    onStart {
                        viewModel.expanded.value = false
                        // The ad's onStart rebuilds the scanner, replacing the controller made in
                        // onSwitched.
                        setupScanner()

                    }
                    onPause {
                        adLoadingDialog.dismiss()
                        viewModel.expanded.value = false

                    }
                    onDestroy {
                        adLoadingDialog.show()
                    }
                    onError {
                        adLoadingDialog.dismiss()

                    }
                }
                // The flag is set as soon as the ad call is made, so every later launch takes the
                // splash branch, whatever the callbacks report.
                AppSettings.isFirstInstallApp = true
            } else {
                showSplashAd(this) {
                    onStop {
                        viewModel.expanded.value = true
                    }
                    onStart {
                        viewModel.expanded.value = false
                        setupScanner()

                    }
                    onPause {
                        adLoadingDialog.dismiss()
                        viewModel.expanded.value = false

                    }
                    onDestroy {
                        adLoadingDialog.show()
                    }
                    onError {
                        adLoadingDialog.dismiss()

                    }
                }
            }


            //循环检查，如果有460广告，应该消除 广告显示的等待动画
            CoroutineScope(Dispatchers.Main).launch {
                // Same timing as in showAppOpenAd: the check with time equal to 5, about five
                // seconds in, hides the dialog and ends the loop.
                while (isWaiting) {
                    if (time == 5) {
                        isWaiting = false
                        adLoadingDialog.dismiss()
                    } else if (time > 5) {
                        if (!AppSettings.isFirstInstallApp) {
                            if (AdManager.firstInstallAd.value != null) {
                                isWaiting = false
                                adLoadingDialog.dismiss()
                            }
                        } else {
                            if (AdManager.splashAd.value != null) {
                                isWaiting = false
                                adLoadingDialog.dismiss()

                            }

                        }

                    }

                    delay(1000)
                    time++
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The scanner is rebuilt on resume only after onSwitched has created it once, so the first
        // resume does not bind it twice.
        if (scanController != null) {
            setupScanner()
        }

    }

    override fun onStop() {
        super.onStop()
        // The flash is switched off and the analyzer is cleared when the activity leaves
        // the screen, so the torch is not left on in the background.
        setFlashMode(2)
        bindingView.previewView.controller?.clearImageAnalysisAnalyzer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The analyzer's thread ends with the screen.
        executor.shutdown()
    }

    /**
     * Only forwards to super. The new intent is not stored, and showAppOpenFlag keeps the value it
     * read first.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Supplies the layout that the base class inflates into ScanBaseBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.home_activity
    }


}
