/*
 * Once the check button's fade-out ends, this listener shrinks the button's container from 40 dp
 * to 0 over 100 ms. This finishes the hide sequence that LibraryAdapter starts in its edit-mode
 * payload bind. Each animation frame writes the new width into the layout params and requests a
 * layout pass.
 */
package library.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.widget.ImageButton
import android.widget.RelativeLayout
import app.display.dpToPx

class CheckButtonCollapseListener(private val layout: RelativeLayout,
                                  private val button: ImageButton) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        val widthAnimator = ValueAnimator.ofInt(dpToPx(40),0)
        widthAnimator.duration = 100
        widthAnimator.addUpdateListener {
            val width = it.animatedValue as Int
            layout.layoutParams.width = width
            layout.requestLayout()
        }
        widthAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // Detaches this listener from the button's animator, so later fades of the same
                // button don't collapse the layout again.
                button.animate().setListener(null)
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        widthAnimator.start()
    }
}
