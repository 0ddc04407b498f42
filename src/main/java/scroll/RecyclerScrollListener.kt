package scroll

import androidx.recyclerview.widget.RecyclerView
import net.sysalin.smartlearning.ui.custom.OrientationAwareRecyclerView

/**
 * Keeps the list's cancelOnDown in step with its scroll state: while the list is still moving, the
 * next touch-down only stops it instead of reaching a row.
 */
class RecyclerScrollListener(private val recyclerView: OrientationAwareRecyclerView) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Both dragging and settling set the flag; only idle clears it. The constructor's view is
        // updated.
        this.recyclerView.cancelOnDown = newState != RecyclerView.SCROLL_STATE_IDLE
    }
}
