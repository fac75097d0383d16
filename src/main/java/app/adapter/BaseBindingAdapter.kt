/*
 * Base RecyclerView adapter that shows an ObservableList through data-binding layouts, leaving
 * view-holder creation to subclasses. Each bind puts the item and the shared click listener into
 * the binding's ITEM and ITEM_CLICK_LISTENER variables, applies them, then calls the optional bind
 * listener. When animation is enabled and an animator is set, the bind also animates the row's
 * root view, and lastPosition records which adapter position was animated last.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.BindingVariables
import app.adapter.animation.ScaleAnimator
import app.adapter.animation.ViewAnimator

abstract class BaseBindingAdapter<T>(
        context: Context,
        val items: ObservableList<T>
) : RecyclerView.Adapter<BindingViewHolder<out ViewDataBinding>>() {

    var itemClickListener: ItemClickListener<in T>? = null
    var viewHolderListener: ViewHolderBindListener? = null
    /**
     * When true, rows at or before lastPosition are reset instead of animated, so a position
     * animates only when the list moves past the last animated row.
     */
    var animateFirstOnly = false
    var animationEnabled = false

    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Setting this to null turns animation off even while animationEnabled is true.
     */
    var itemAnimator: ViewAnimator? = ScaleAnimator(interpolator = DecelerateInterpolator())

    /**
     * -1 means nothing has been animated yet, so position 0 takes the animation path; subclasses
     * set it back to -1 when their list empties.
     */
    var lastPosition = -1

    /**
     * Clears any transform a recycled view may still carry from an earlier animation, with the
     * pivot put back at the measured centre (0,0 before the view is measured).
     */
    fun resetView(view: View) {
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        view.translationY = 0f
        view.translationX = 0f
        view.rotation = 0f
        view.rotationY = 0f
        view.rotationX = 0f
        view.pivotX = view.measuredWidth / 2f
        view.pivotY = view.measuredHeight / 2f
        view.animate()
                .setInterpolator(null)
                .setStartDelay(0)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val item: T = items[position]
        holder.binding.setVariable(BindingVariables.ITEM, item)
        holder.binding.setVariable(BindingVariables.ITEM_CLICK_LISTENER, itemClickListener)
        // Applies the variables now rather than on the next frame, so the row shows its content
        // before the bind listener and the animator run.
        holder.binding.executePendingBindings()
        viewHolderListener?.onBind(holder, position, getItemViewType(position))

        itemAnimator?.let {
            if (animationEnabled) {
                // The holder's adapter position drives the comparisons below and can differ from
                // position while updates are pending.
                val realPosition = holder.adapterPosition
                val view = holder.binding.root
                if (animateFirstOnly) {
                    // Example: with lastPosition 5, binding position 3 only resets the view and
                    // returns, leaving lastPosition at 5.
                    if (realPosition <= lastPosition) {
                        resetView(view)
                        return
                    }
                }
                // Positions at or after lastPosition use animateOut and earlier ones use
                // animateIn; ScaleAnimator runs the same scale-up for both.
                if (realPosition >= lastPosition) {
                    it.animateOut(view)
                } else {
                    it.animateIn(view)
                }
                lastPosition = realPosition
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
