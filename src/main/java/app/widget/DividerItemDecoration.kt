/*
 * Reserves space for the divider in getItemOffsets and paints it into that space in onDraw, with
 * the same two rules for both. drawsBefore puts a divider before every item but the first, and
 * before the first too with startWithFirst. drawsAfter puts one after the last item, only with
 * endWithLast.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawable] between the items of a list, in its orientation, and also before the first item
 * and after the last one when asked to.
 */
class DividerItemDecoration(
    context: Context,
    private val orientation: Int,
    private val startWithFirst: Boolean,
    private val endWithLast: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Null leaves items without offsets and draws nothing; set it after construction.
     */
    var drawable: Drawable? = null

    private fun drawsBefore(position: Int) = position > 0 || startWithFirst

    private fun drawsAfter(position: Int, count: Int) = position == count - 1 && endWithLast

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, get no offset.
        if (position == RecyclerView.NO_POSITION) return
        val size = if (orientation == RecyclerView.VERTICAL) divider.intrinsicHeight else divider.intrinsicWidth
        val before = if (drawsBefore(position)) size else 0
        val after = if (drawsAfter(position, state.itemCount)) size else 0
        // Example: vertical, a 2-pixel divider, three items and endWithLast only. Item 0 gets no
        // space, item 1 gets 2 on top, and item 2 gets 2 on top and 2 below.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (orientation == RecyclerView.VERTICAL) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                // The divider spans the padded width and fills the offset gap directly above or
                // below the child.
                if (drawsBefore(position)) divider.setBounds(left, child.top - divider.intrinsicHeight, right, child.top).also { divider.draw(canvas) }
                if (drawsAfter(position, state.itemCount)) divider.setBounds(left, child.bottom, right, child.bottom + divider.intrinsicHeight).also { divider.draw(canvas) }
            } else {
                val top = parent.paddingTop
                val bottom = parent.height - parent.paddingBottom
                if (drawsBefore(position)) divider.setBounds(child.left - divider.intrinsicWidth, top, child.left, bottom).also { divider.draw(canvas) }
                if (drawsAfter(position, state.itemCount)) divider.setBounds(child.right, top, child.right + divider.intrinsicWidth, bottom).also { divider.draw(canvas) }
            }
        }
    }
}
