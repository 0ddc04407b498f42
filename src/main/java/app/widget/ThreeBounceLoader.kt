package app.widget

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import com.github.ybq.android.spinkit.sprite.Sprite
import kotlin.math.PI
import kotlin.math.sin

/**
 * The app's loading indicator: three dots in a row, each swelling and shrinking in turn.
 */
class ThreeBounceLoader : Sprite() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onCreateAnimation(): ValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1400)

    override fun draw(canvas: Canvas) {
        paint.color = color
        paint.alpha = alpha
        // The radius lets three dots fit side by side across the width and one dot fit within the
        // height.
        val radius = minOf(bounds.width() / 6f, bounds.height() / 2f)
        for (i in 0..2) {
            // Each dot runs 0.16 of a cycle behind the one to its left.
            val phase = (fraction + 1f - i * 0.16f) % 1f
            // sin over half a turn is 0 at both ends of the phase and full size at 0.5. Adding 1
            // before % keeps the phase non-negative, e.g. 0.1 + 1 - 0.32 = 0.78.
            val scale = sin(phase * PI).toFloat()
            canvas.drawCircle(bounds.left + radius * (2 * i + 1), bounds.exactCenterY(), radius * scale, paint)
        }
    }
}
