/*
 * Click callback that receives the clicked view and that row's item.
 */
package app.adapter

import android.view.View

interface ItemClickListener<T> {
    fun onItemClick(view: View?, data: T)
}
