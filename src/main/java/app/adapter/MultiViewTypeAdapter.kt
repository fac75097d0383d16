/*
 * Adapter for a list of mixed items, where ViewTypeProvider chooses each item's view type and
 * putSpan registers each type's layout and grid span count. The list-change callback updates the
 * cached viewTypes list before it notifies RecyclerView, so getItemViewType reads the cache
 * instead of asking the provider each time. onCreateViewHolder inflates the layout registered for
 * the type. With a GridLayoutManager, the span lookup is replaced so each row spans the count
 * registered for its type.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MultiViewTypeAdapter(
        context: Context,
        list: ObservableArrayList<Any>,
        val viewTypeProvider: ViewTypeProvider
) : BaseBindingAdapter<Any>(context, list) {

    /**
     * Cached view type per position, starting from the items the list already holds; it must stay
     * the same length and order as the list, so only changes seen by the callback below keep it
     * valid.
     */
    var viewTypes = list.map { viewTypeProvider.getViewType(it) }.toMutableList()
    /**
     * The value stored for each view type is the layout resource to inflate.
     */
    val layoutIds = ArrayMap<Int?, Int?>() // viewType与@LayoutRes的值的WrapLayoutRes的映射
    /**
     * The grid span lookup reads this map; a type with no entry spans one column.
     */
    val spanCounts = ArrayMap<Int?, Int?>() // viewType与span的数目的映射

    init {
        list.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
            override fun onChanged(sender: ObservableList<Any>?) {
                notifyDataSetChanged()
            }
            override fun onItemRangeChanged(sender: ObservableList<Any>?, positionStart: Int, itemCount: Int) {
                // A replaced item may be of another type, so its cached type is taken again.
                sender?.let { for (i in positionStart until positionStart + itemCount) viewTypes[i] = viewTypeProvider.getViewType(it[i]) }
                notifyItemRangeChanged(positionStart, itemCount)
            }
            override fun onItemRangeInserted(sender: ObservableList<Any>?, positionStart: Int, itemCount: Int) {
                sender?.let {
                    for (i in positionStart until positionStart + itemCount) {
                        // Inserting at rising indices keeps the order: adding 2 items at 3 stores
                        // the type of item 3, then item 4, and older entries shift to 5 onward.
                        viewTypes.add(i, viewTypeProvider.getViewType(it[i]))
                    }
                    // The cache is updated first because RecyclerView may ask getItemViewType
                    // about the new positions as soon as it is notified.
                    notifyItemRangeInserted(positionStart, itemCount)
                }
            }
            override fun onItemRangeMoved(sender: ObservableList<Any>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyItemMoved(fromPosition, toPosition)
            }
            override fun onItemRangeRemoved(sender: ObservableList<Any>?, positionStart: Int, itemCount: Int) {
                // Removing from the highest index down keeps the lower indices valid. For example,
                // removing 3 items from 2 deletes indices 4, 3 and 2 in turn; going upward would
                // skip entries as later ones shift down.
                for (i in positionStart + itemCount - 1 downTo positionStart) {
                    viewTypes.removeAt(i)
                }
                // When the list is left empty, lastPosition goes back to -1 so animation starts
                // again from the first row, and a full refresh is sent instead of a range removal.
                if (sender == null || sender.isEmpty()) {
                    lastPosition = -1
                    notifyDataSetChanged()
                } else {
                    notifyItemRangeRemoved(positionStart, itemCount)
                }
            }
        })
    }

    override fun getItemViewType(position: Int): Int {
        // Throws IndexOutOfBoundsException when position is beyond the cached list.
        return viewTypes[position]
    }

    /**
     * Registers a type's layout and span count together, and a repeat call for the same type
     * replaces both. Example: putSpan(2, layout, 3) makes type-2 rows three grid columns wide.
     */
    fun putSpan(viewType: Int?, @LayoutRes layoutId: Int?, spanCount: Int = 1) {
        layoutIds.put(viewType, layoutId)
        spanCounts.put(viewType, spanCount)
    }

    fun getLayoutId(viewType: Int): Int {
        // Throws NullPointerException when no layout is stored for the type, so putSpan must be
        // called for every type the provider can return before rows are created.
        return layoutIds[viewType]!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        return BindingViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(viewType), parent, false))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // Other layout managers keep their own sizing, since span counts apply only to grids.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The type is looked up by position on each call, so the lookup follows the
                    // cache as the list changes.
                    val spanCount = spanCounts[getItemViewType(position)]
                    return spanCount ?: 1
                }
            }
        }
    }

    /**
     * The returned type is the key used in layoutIds and spanCounts.
     */
    interface ViewTypeProvider {
        fun getViewType(item: Any): Int
    }
}
