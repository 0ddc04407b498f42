/*
 * Draws a one-pixel light gray divider under every visible row. getItemOffsets reserves one pixel
 * below each item, and onDraw paints into that gap, from the list's left padding plus insetPx to
 * its right padding.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.sysalin.smartlearning.android.R

/** A 1 px line under each row, inset from the left by [insetPx]. */
class HorizontalDividerDecoration(context: Context, private val insetPx: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.bg_light_gray) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom gets the pixel, so the first row has no line above it.
        outRect.set(0, 0, 0, 1)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect((parent.paddingLeft + insetPx).toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + 1, paint)
        }
    }
}
