/*
 * When the show animation ends, makes the bottom navigation visible and slides the edit layout
 * down by 64 dp over 100 ms.
 */
package library.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.display.dpToPx

class ShowNavAnimatorListener(
    private val navView: BottomNavigationView,
    private val editLayout: RelativeLayout
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        navView.visibility = View.VISIBLE
        // Resetting to 0 first makes the slide start from the same place each time.
        editLayout.translationY = 0F
        editLayout.animate()
            .translationY( dpToPx(64).toFloat() )
            .setDuration(100)
            .setListener(null);

    }
}
