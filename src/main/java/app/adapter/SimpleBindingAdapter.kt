/*
 * Adapter in which every row inflates the same layoutId, while the base class binds the item. The
 * callback added in init passes each list change on to the matching RecyclerView notification. The
 * one exception is a removal that empties the list: it resets lastPosition and refreshes
 * everything, so animation starts again from the first row.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding

class SimpleBindingAdapter<T>(
        context: Context,
        val layoutId: Int,
        list: ObservableList<T>
) : BaseBindingAdapter<T>(context, list) {

    init {
        list.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<T>>(){
            override fun onChanged(sender: ObservableList<T>) {
                // Rebinds every visible row, because the change does not name which positions
                // moved.
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                notifyItemRangeInserted(positionStart, itemCount)
            }

            override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                if (sender.isEmpty()) {
                    lastPosition = -1
                    notifyDataSetChanged()
                } else {
                    notifyItemRangeRemoved(positionStart, itemCount)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        // viewType is ignored because all rows share one layout.
        return BindingViewHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false))
    }
}
