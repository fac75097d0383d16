/*
 * Hook called after each row is bound, with its holder, position and view type.
 */
package app.adapter

import androidx.databinding.ViewDataBinding

interface ViewHolderBindListener {
    fun onBind(viewHolder: BindingViewHolder<out ViewDataBinding>, position: Int, viewType: Int)
}
