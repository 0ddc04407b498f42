// Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit is not served by any
// registry): an indeterminate ProgressBar that draws a Sprite; it sets its default sprite through
// setIndeterminateDrawable(Sprite) while it is built, so a subclass may choose another.
package com.github.ybq.android.spinkit

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar
import com.github.ybq.android.spinkit.sprite.Sprite

open class SpinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
        // SpinKit chooses the sprite from the SpinKit_Style attribute; this stub ignores it.
        setIndeterminateDrawable(PulseSprite())
    }

    open fun setIndeterminateDrawable(sprite: Sprite) {
        super.setIndeterminateDrawable(sprite)
        if (visibility == VISIBLE) sprite.start()
    }

    /** One circle that grows and fades with the animation. */
    private class PulseSprite : Sprite() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun onCreateAnimation(): ValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000)

        override fun draw(canvas: Canvas) {
            paint.color = color
            paint.alpha = ((1f - fraction) * alpha).toInt()
            val r = minOf(bounds.width(), bounds.height()) / 2f
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), r * fraction, paint)
        }
    }
}
