/*
 * Keeps the list from intercepting a drag whose main direction is an axis its layout manager
 * cannot scroll, which leaves that gesture to its child views. The down event records the start
 * point, and each move compares total displacement since then with the layout manager's abilities.
 * Setting cancelOnDown makes the default handling see an up copy in place of each down.
 */
package net.sysalin.smartlearning.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import scroll.RecyclerScrollListener

class OrientationAwareRecyclerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet, 0) {
    // While set, a down event is handed to the default handling as an up event
    var cancelOnDown: Boolean = false
    var startX: Float = 0f
    var startY: Float = 0f

    init {
        // Registered once at construction, with this view as its argument.
        addOnScrollListener(RecyclerScrollListener(this))
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val layoutManager: RecyclerView.LayoutManager? = this.layoutManager
        if (layoutManager != null) {
            var scrollableOrientation = true

            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x
                    startY = e.y
                    if (cancelOnDown) {
                        val obtain = MotionEvent.obtain(e)
                        obtain.action = MotionEvent.ACTION_UP
                        return super.onInterceptTouchEvent(obtain)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val x: Float = e.x
                    val y: Float = e.y
                    // Example: a move of 30 px across and 10 px down on a vertical list picks the
                    // horizontal check, which fails, so the event is not intercepted.
                    scrollableOrientation = if (Math.abs(y - startY) > Math.abs(x - startX)) {
                        layoutManager.canScrollVertically()
                    } else {
                        layoutManager.canScrollHorizontally()
                    }
                }
            }

            if (scrollableOrientation)
                return super.onInterceptTouchEvent(e)

            return false

        } else {
            return super.onInterceptTouchEvent(e)
        }
    }
}
