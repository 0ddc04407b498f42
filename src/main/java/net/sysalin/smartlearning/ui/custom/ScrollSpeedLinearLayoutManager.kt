/*
 * Makes smoothScrollToPosition reach its target almost at once by giving the LinearSmoothScroller
 * zero time per pixel.
 */
package net.sysalin.smartlearning.ui.custom

import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollSpeedLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // A factor of zero makes the smooth scroll take the shortest time allowed
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                super.calculateSpeedPerPixel(displayMetrics) * 0.0f

            // With zero speed the base time is 0 for any distance, so 500 px gives 0. This raises
            // every duration to at least 1 ms, which keeps it positive.
            override fun calculateTimeForScrolling(dx: Int): Int =
                maxOf(1, super.calculateTimeForScrolling(dx))
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
