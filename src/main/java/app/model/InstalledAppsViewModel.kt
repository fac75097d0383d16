package app.model

import app.data.TaskViewModel
import app.util.installedAppList
import app.util.loadInstalledApps
import app.util2.ActivityMgr
import androidx.databinding.ObservableArrayList
import com.brilalio.qr.sensei.bean.InstallAppInfoBean
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 已安装应用列表的 ViewModel
 *
 * 职责：
 *  - 维护已安装应用列表
 *  - 提供加载已安装应用信息的逻辑
 */
class InstalledAppsViewModel : TaskViewModel() {

    // 已安装的应用列表，供 UI 显示
    val apps = ObservableArrayList<InstallAppInfoBean>()

    /**
     * 加载已安装应用列表
     * 使用协程在 IO 线程加载
     * @param callBack 回调，返回是否加载成功
     */
    fun loadApps(callBack: (Boolean) -> Unit) {
        // Loads on the IO dispatcher in the view model's scope, so clearing the view model cancels
        // it; the list and callBack are updated on the main thread, where their views live.
        viewModelScope.launch(Dispatchers.IO) {
            // 优先使用缓存，缓存为空时再重新加载
            val result = if (installedAppList.isNotEmpty()) {
                // The cached list is read a second time here, after the emptiness check.
                installedAppList
            } else {
                // Falls back to loading only when the cache is empty.
                loadInstalledApps(ActivityMgr.getAppContext())
            }
            withContext(Dispatchers.Main) {
                if (result.isNotEmpty()) {
                    // The list is refilled, so a refresh does not repeat the apps.
                    apps.clear()
                    result.forEach { apps.add(it) }
                    callBack(true)
                } else {
                    // False only when both the cache and the fresh load are empty.
                    callBack(false)
                }
            }
        }
    }
}
