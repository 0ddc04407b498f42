/*
 * When the hide animation ends, makes the bottom navigation invisible and fades the edit layout to
 * full opacity over 100 ms.
 */
package library.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

class HideNavAnimatorListener(
    private val navView: BottomNavigationView,
    private val editLayout: RelativeLayout
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        navView.visibility = View.INVISIBLE
        // setListener(null) clears any listener left on the edit layout's animator, so none runs
        // when this fade ends.
        editLayout.animate()
            .setDuration(100)
            .alpha(1f)
            .setListener(null)
    }
}
