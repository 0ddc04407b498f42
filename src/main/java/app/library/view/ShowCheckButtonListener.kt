/*
 * Fades a row's check button in over 100 ms once the column-widening animation ends; the other
 * callbacks do nothing.
 */
package app.library.view

import android.animation.Animator
import android.widget.ImageButton

class ShowCheckButtonListener(private val button: ImageButton) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        button.animate().run {
            duration = 100L
            alpha(1f)
            // Drops any HideCheckButtonListener left on the button's animator so finishing this
            // fade-in does not collapse the column.
            setListener(null)
        }
    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }
}
