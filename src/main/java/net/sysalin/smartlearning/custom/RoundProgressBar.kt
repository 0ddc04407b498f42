/*
 * Circular progress view: a filled background disc, a full ring in the non-progress colour, and an
 * arc from the top going clockwise for progress. When fullCovering is set, it draws a single solid
 * disc instead. Style attributes are read by index once in init; the colour and shape properties
 * invalidate when set, so later changes are redrawn. setProgress turns a 0..100 value into degrees
 * and either animates sweepAngle or sets it at once.
 */
package net.sysalin.smartlearning.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.roundToInt
import res.Styleable

class RoundProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?) : View(context, attrs) {

    var progressWidth = 0
        set(value) {
            field = value
            invalidate()
        }

    var circleBackgroundColor = 0
        set(value) {
            field = value
            invalidate()
        }



    var fullCoverColor = 0
        set(value) {
            field = value
            invalidate()
        }

    var nonProgressColor = 0
        set(value) {
            field = value
            invalidate()
        }


    var progressColor = 0
        set(value) {
            field = value
            invalidate()
        }


    /**
     * Read only by setProgress, so changing it does not redraw.
     */
    var sweepAnimation = true


    var fullCovering = false
        set(value) {
            field = value
            invalidate()
        }

    var progressRoundEdge = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Angle in degrees of the progress arc; every write, including each animation frame, triggers
     * a redraw.
     */
    private var sweepAngle = 0F
        set(value) {
            field = value
            invalidate()
        }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fullCoverPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val nonProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        context.theme.obtainStyledAttributes(
            attrs, Styleable.RoundProgressBar,
            0, 0
        ).apply {
            try {
                // Default stroke is 20 divided by screen density, rounded: at density 3 that is
                // 6.67, so 7 pixels.
                progressWidth = getDimension(
                    6,
                    (20f / context.resources.displayMetrics.density).roundToInt().toFloat()
                ).toInt()
                nonProgressColor = getColor(4, 0)
                progressColor = getColor(5, 0)
                circleBackgroundColor = getColor(0, 0)
                fullCoverColor = getColor(1, 0)
                progressRoundEdge = getBoolean(3, true)
                sweepAnimation = getBoolean(7, true)
                fullCovering = getBoolean(2, false)
            } finally {
                // The TypedArray is recycled even if reading an attribute throws.
                recycle()
            }
        }
    }

    /**
     * Holds the running sweep animation so the next setProgress can cancel it.
     */
    private var animator: ValueAnimator? = null

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            // Uses the smaller of measured width and height, so the drawing fits a square placed
            // at the top left.
            val width = measuredWidth.let { width ->
                val measuredHeight = measuredHeight
                if (width > measuredHeight) measuredHeight else width
            }
            // Integer division: a side of 101 gives radius 50.
            val radius = width / 2
            val value = radius.toFloat()
            if (!fullCovering) {
                backgroundPaint.apply {
                    style = Paint.Style.FILL
                    color = circleBackgroundColor
                    isAntiAlias = true
                }
                drawCircle(value, value, value, backgroundPaint)
                // Insetting the arc bounds by half the stroke keeps the stroke inside the square;
                // a width of 15 gives an inset of 7.
                val radiusOffset = (progressWidth / 2).toFloat()
                val limit = width - radiusOffset

                nonProgressPaint.color = nonProgressColor
                nonProgressPaint.strokeWidth = progressWidth.toFloat()
                nonProgressPaint.isAntiAlias = true
                nonProgressPaint.style = Paint.Style.STROKE
                progressPaint.color = progressColor
                progressPaint.strokeWidth = progressWidth.toFloat()
                progressPaint.isAntiAlias = true
                progressPaint.style = Paint.Style.STROKE
                progressPaint.strokeCap = if (progressRoundEdge) Paint.Cap.ROUND else Paint.Cap.BUTT

                // The track is a full 360 degree ring starting at -90, which is the top of the
                // circle.
                drawArc(RectF(radiusOffset, radiusOffset, limit, limit), -90f, 360f, false, nonProgressPaint)
                drawArc(RectF(radiusOffset, radiusOffset, limit, limit), -90f, sweepAngle, false, progressPaint)
            } else {
                fullCoverPaint.style = Paint.Style.FILL
                fullCoverPaint.color = fullCoverColor
                fullCoverPaint.isAntiAlias = true
                drawCircle(value, value, value, fullCoverPaint)
            }
        }
    }


    fun setProgress(progress: Int) {
        // Each unit is 3.6 degrees, so 50 maps to 180 and 100 to a full circle.
        val progressAngle = 3.6f * progress
        if (sweepAnimation && progress < 100) {
            animator?.cancel()
            // Starting from the current sweepAngle lets an interrupted animation continue from
            // where it stopped rather than jumping.
            animator = ValueAnimator.ofFloat(sweepAngle, progressAngle).apply {
                interpolator = DecelerateInterpolator()
                duration = 400L
                addUpdateListener {
                    sweepAngle = it.animatedValue?.let { t -> t as Float } ?: return@addUpdateListener
                }
                start()
            }
        } else {
            // When no animator exists the check is true but the safe call does nothing; a running
            // animation is cancelled so its frames cannot overwrite the angle set next.
            if (animator?.isRunning != false) animator?.cancel()
            sweepAngle = progressAngle
        }
    }
}
