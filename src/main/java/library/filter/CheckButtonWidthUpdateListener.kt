package library.filter

import android.animation.ValueAnimator
import android.view.View

/** Gives [layout] the animated width, as the check-button column opens or closes. */
class CheckButtonWidthUpdateListener(private val layout: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must be an int animator, or this cast throws.
        layout.layoutParams.width = animation.animatedValue as Int
        // Setting the width does not re-measure the view; requestLayout applies it.
        layout.requestLayout()
    }
}
