// Stand-in for the MultiSnapRecyclerView library: the only version served (1.3.3) keeps its snap
// helper package-private and builds on the old support library. Snaps a list so that an item's
// start, centre or end ([gravity]) rests at the list's, moving at most [interval] items per fling
// and scrolling at [speedMsPerInch].
package com.takusemba.multisnaprecyclerview

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max

class MultiSnapHelper(
    private val gravity: SnapGravity,
    private val interval: Int,
    private val speedMsPerInch: Float
) : SnapHelper() {

    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)

    private fun anchorOf(view: View, helper: OrientationHelper) = when (gravity) {
        SnapGravity.START -> helper.getDecoratedStart(view)
        SnapGravity.END -> helper.getDecoratedEnd(view)
        SnapGravity.CENTER -> helper.getDecoratedStart(view) + helper.getDecoratedMeasurement(view) / 2
    }

    private fun target(helper: OrientationHelper) = when (gravity) {
        SnapGravity.START -> helper.startAfterPadding
        SnapGravity.END -> helper.endAfterPadding
        SnapGravity.CENTER -> helper.startAfterPadding + helper.totalSpace / 2
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val helper = helper(layoutManager)
        val distance = anchorOf(targetView, helper) - target(helper)
        return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = helper(layoutManager)
        val target = target(helper)
        return (0 until layoutManager.childCount).mapNotNull { layoutManager.getChildAt(it) }
            .minByOrNull { abs(anchorOf(it, helper) - target) }
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager.itemCount == 0) return RecyclerView.NO_POSITION
        val helper = helper(layoutManager)
        val target = target(helper)
        val forward = if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0
        val children = (0 until layoutManager.childCount).mapNotNull { layoutManager.getChildAt(it) }
        // The item the fling starts from: the last one at or before the snap line going forward,
        // the first one at or after it going back.
        val from = if (forward) children.filter { anchorOf(it, helper) <= target }.maxByOrNull { anchorOf(it, helper) }
        else children.filter { anchorOf(it, helper) >= target }.minByOrNull { anchorOf(it, helper) }
        val start = layoutManager.getPosition(from ?: findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION)
        val position = if (forward) start + interval else start - interval
        return position.coerceIn(0, layoutManager.itemCount - 1)
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        val view = recyclerView ?: return null
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return null
        return object : LinearSmoothScroller(view.context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                val manager = view.layoutManager ?: return
                val (dx, dy) = calculateDistanceToFinalSnap(manager, targetView).let { it[0] to it[1] }
                val time = calculateTimeForDeceleration(max(abs(dx), abs(dy)))
                if (time > 0) action.update(dx, dy, time, mDecelerateInterpolator)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                speedMsPerInch / displayMetrics.densityDpi
        }
    }
}
