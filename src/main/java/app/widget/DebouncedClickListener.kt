package app.widget

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the previous one it passed on is at least [interval] ms old, so a
 * double tap runs the action once.
 */
class DebouncedClickListener(
    private val listener: View.OnClickListener,
    private val interval: Long = 800L
) : View.OnClickListener {

    private var lastClick = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // A lastClick of 0 means nothing has passed yet, so the first click always goes through.
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            listener.onClick(view)
        }
    }
}
