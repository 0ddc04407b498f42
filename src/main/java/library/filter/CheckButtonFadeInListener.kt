/*
 * When the container's widening animation ends, fades the check button up to full opacity over 100
 * ms.
 */
package library.filter

import android.animation.Animator
import android.widget.ImageButton

class CheckButtonFadeInListener(private val button: ImageButton) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // Clearing the listener stops a collapse listener left from an earlier hide from firing
        // when this fade ends.
        button.animate().setDuration(100).alpha(1f).setListener(null)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
