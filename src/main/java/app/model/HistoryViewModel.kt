package app.model

import app.adapter.ObservableInt
import app.data.TaskViewModel
import app.util.getScanHistory
import androidx.databinding.ObservableArrayList

class HistoryViewModel : TaskViewModel() {
    val items = ObservableArrayList<Any>() // 除历史记录外还会放入空状态占位项，使用非强类型列表

    var placeholderHeight = 0

    /**
     * 加载扫描历史记录
     * @param result 回调，返回是否加载成功
     */
    fun loadHistory(result: (Boolean) -> Unit) {
        launchTask {
            val scanHistory = getScanHistory()
            if (!scanHistory.isEmpty()) {
                // The list is cleared before filling, so reloading replaces the old entries.
                items.clear()
                scanHistory.forEach { item ->
                    items.add(item)
                }
                result(true)
            } else {
                // 空数据：清空后添加一个占位项
                items.clear()
                // The placeholder carries the current placeholderHeight, and after any load the list
                // holds at least one item.
                items.add(ObservableInt().also { it.value = placeholderHeight })
                result(false)
            }
        }
    }
}
