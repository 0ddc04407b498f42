package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawable] between the rows of a list (below each row for [RecyclerView.VERTICAL], to the
 * right of it for HORIZONTAL). A divider also goes before the first row unless [noFirst], and
 * after the last row unless [noLast].
 */
class DividerItemDecoration(
    context: Context,
    private val orientation: Int,
    private val noFirst: Boolean,
    private val noLast: Boolean
) : RecyclerView.ItemDecoration() {

    var drawable: Drawable? = null

    private fun size(d: Drawable) =
        if (orientation == RecyclerView.VERTICAL) d.intrinsicHeight.coerceAtLeast(1) else d.intrinsicWidth.coerceAtLeast(1)

    private fun isLast(parent: RecyclerView, position: Int) =
        position == (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val before = if (position == 0 && !noFirst) size(d) else 0
        val after = if (isLast(parent, position) && noLast) 0 else size(d)
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (position == 0 && !noFirst) draw(canvas, parent, child, d, before = true)
            if (!(isLast(parent, position) && noLast)) draw(canvas, parent, child, d, before = false)
        }
    }

    private fun draw(canvas: Canvas, parent: RecyclerView, child: View, d: Drawable, before: Boolean) {
        val s = size(d)
        if (orientation == RecyclerView.VERTICAL) {
            val top = if (before) child.top - s else child.bottom
            d.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + s)
        } else {
            val left = if (before) child.left - s else child.right
            d.setBounds(left, parent.paddingTop, left + s, parent.height - parent.paddingBottom)
        }
        d.draw(canvas)
    }
}
