/*
 * Animation the base adapter runs on a row's root view when the row is bound.
 */
package app.adapter.animation

import android.view.View

interface ViewAnimator {
    fun animateIn(view: View)
    fun animateOut(view: View)
}
