/*
 * Page-level callbacks for refreshing, selecting a page, and receiving a page's loaded strings.
 */
package app.callback

interface PageCallback {
    /**
     * 刷新当前页面
     */
    fun onRefresh()

    /**
     * 选择某一页
     */
    fun onPageSelected(position: Int)

    /**
     * 响应某一页的数据加载完成
     */
    fun onItemsLoaded(position: Int, items: MutableList<String>)
}
