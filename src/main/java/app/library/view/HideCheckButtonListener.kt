/*
 * Collapses a row's check column after its button has faded out: when the fade ends, the column
 * width goes from dpToPx(40) to 0 over 100 ms, with layoutParams updated and a layout requested on
 * each frame.
 */
package app.library.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.widget.ImageButton
import android.widget.RelativeLayout
import app.display.dpToPx

class HideCheckButtonListener(
    private val layout: RelativeLayout,
    private val button: ImageButton
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        val widthAnim = ValueAnimator.ofInt(dpToPx(40), 0)
        widthAnim.apply {
            duration = 100L
            addUpdateListener {
                layout.layoutParams.width = it.animatedValue as Int
                layout.requestLayout()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    // The button's animator keeps its listener across animate() calls, so clearing
                    // it stops a later fade on this button from starting another collapse.
                    button.animate().setListener(null)
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }
            })
        }
        widthAnim.start()
    }
}
