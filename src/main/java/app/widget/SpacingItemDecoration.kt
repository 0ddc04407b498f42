package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] pixels between the items of a horizontal list; with [includeEdge] also before the
 * first item and after the last.
 */
class SpacingItemDecoration(private val space: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val first = position == 0
        val last = position == state.itemCount - 1
        // Inner gaps are split between neighbours. Space 9 gives left 4 here and right 5 on the
        // item before, which adds up to 9.
        outRect.left = if (first && !includeEdge) 0 else if (first) space else space / 2
        outRect.right = if (last && !includeEdge) 0 else if (last) space else space - space / 2
    }
}
