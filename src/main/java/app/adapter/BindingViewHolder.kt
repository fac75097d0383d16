/*
 * Holds a data binding and gives its root view to RecyclerView as the item view.
 */
package app.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<out T : ViewDataBinding>(
        val binding: T
) : RecyclerView.ViewHolder(binding.root)
