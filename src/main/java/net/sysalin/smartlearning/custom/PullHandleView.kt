/*
 * Draws a pull handle of three dots joined by two lines, which is flat when progress is 0 and
 * becomes a V as progress nears 1. Progress comes in through the ProgressListener callback, is
 * stored in one field that onDraw reads, and survives configuration changes through SavedState.
 * The paint is set up once in init from the thickness dimension and the handle colour resource.
 */
package net.sysalin.smartlearning.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import net.sysalin.smartlearning.android.R
import app.widget.ProgressListener

class PullHandleView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs),
    ProgressListener {

    /**
     * Expected to stay within 0..1: at 1 the dots reach the top and bottom edges minus the dot
     * radius.
     */
    @FloatRange(from = 0.0, to = 1.0)
    private var progress = 0F

    private var paint: Paint = Paint()

    private var thickness: Float = resources.getDimensionPixelSize(
        R.dimen.filter_handle_thickness
    ).toFloat()

    /**
     * Property initializers and init blocks run in declaration order, so thickness is already read
     * when strokeWidth is set here.
     */
    init {
        paint.apply {
            color = ContextCompat.getColor(context, R.color.filter_handle_view_color)
            strokeWidth = thickness
            // Assigning flags replaces any flags the Paint had with anti-aliasing alone.
            flags = Paint.ANTI_ALIAS_FLAG
        }
    }

    override fun onProgress(progress: Float) {
        // Skipping equal values avoids redrawing for repeated callbacks with the same progress.
        if (progress != this.progress) {
            this.progress = progress
            invalidate()
        }
    }

    // Draws a handle that bends from a flat line into a V as progress grows
    override fun onDraw(canvas: Canvas) {
        // Worked example: height 20 and thickness 4 give radius 2, h 10, off 8; progress 0.5 puts
        // the outer dots at y 6 and the middle dot at y 14. The outer dots sit radius in from each
        // side so they are not clipped.
        val radius = thickness / 2

        val w = width / 2
        val h = height / 2
        val off = h - radius

        val top = h - off * progress
        val bottom = h + off * progress

        canvas.drawCircle(radius, top, radius, paint)
        canvas.drawLine(radius, top, w.toFloat(), bottom, paint)
        canvas.drawCircle(w.toFloat(), bottom, radius, paint)
        canvas.drawLine(w.toFloat(), bottom, width - radius, top, paint)
        canvas.drawCircle(width - radius, top, radius, paint)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the SavedState built by onSaveInstanceState, from which progress is taken before
        // the parent state is handed on.
        state as SavedState
        progress = state.progress
        super.onRestoreInstanceState(state.superState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // If the parent returns no state, null is returned and progress is not saved.
        return super.onSaveInstanceState()?.let {
            SavedState(it).also { ss -> ss.progress = progress }
        }
    }

    private class SavedState : BaseSavedState {
        var progress: Float = 0F

        constructor(parcelable: Parcelable) : super(parcelable)
        private constructor(parcel: Parcel) : super(parcel) {
            progress = parcel.readFloat()
        }

        /**
         * The float is written after the parent's data, and the parcel constructor reads it back
         * in that same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(progress)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up
             * by name.
             */
            @JvmField
            val CREATOR = SavedStateCreator()
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
