/*
 * Lets the scroll view take over a gesture only once its summed vertical movement outweighs its
 * horizontal movement, and leaves other gestures to its children. Down events are never
 * intercepted but are remembered. The first event that then reaches onTouchEvent is rewritten in
 * place as a down at the remembered point, so scrolling starts from there.
 */
package net.sysalin.smartlearning.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class OrientationAwareScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context,attrs,0) {

    var touchSlop = 10
    var lastX: Float = 0f
    var lastY: Float = 0f
    var totalDy = 0f
    var totalDx = 0f
    // Set on a down event; the next touch event is then replayed as a down event at the last position
    var pendingDown = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                totalDx = 0f
                totalDy = 0f
                lastX = event.x
                lastY = event.y
                pendingDown = true
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x
                val dy = event.y
                // Moves within touchSlop pixels vertically of the last anchor are ignored and do
                // not move it. Example: going from y 100 to 115 with 4 px across gives totals of
                // 15 and 4, so the gesture is intercepted.
                if (Math.abs(dy - lastY) > touchSlop) {
                    totalDx += Math.abs(dx - lastX)
                    totalDy += Math.abs(dy - lastY)
                    val actionDown = totalDy > totalDx
                    lastX = dx
                    lastY = dy
                    return actionDown
                }
                return false
            }
            else -> return false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        var dispatch = ev
        if (pendingDown) {
            dispatch?.action = MotionEvent.ACTION_DOWN
            dispatch?.setLocation(lastX, lastY)
            pendingDown = false
        }

        return super.onTouchEvent(dispatch)
    }

}
