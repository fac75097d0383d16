/*
 * Scales a view on both axes from startScale up to full size over duration milliseconds, using the
 * given interpolator. animateIn and animateOut run exactly the same animation, so the adapter's
 * choice between them does not change the effect.
 */
package app.adapter.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.LinearInterpolator

class ScaleAnimator(
        val startScale: Float = 0.6f,
        val duration: Long = 500,
        val interpolator: TimeInterpolator = LinearInterpolator()
) : ViewAnimator {
    override fun animateIn(view: View) {
        val animators = createAnimators(view)
        animators.forEach {
            it.duration = duration
            it.interpolator = interpolator
            it.start()
        }
    }

    override fun animateOut(view: View) {
        val animators = createAnimators(view)
        animators.forEach {
            it.duration = duration
            it.interpolator = interpolator
            it.start()
        }
    }

    /**
     * Each call builds two new property-name animators. With the defaults, the view grows from 0.6
     * to 1 over 500 ms.
     */
    fun createAnimators(view: View): Array<Animator> {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f )
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f )
        return arrayOf(scaleX, scaleY)
    }
}
