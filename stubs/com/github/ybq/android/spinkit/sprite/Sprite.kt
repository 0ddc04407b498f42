// Stand-in for SpinKit's Sprite (com.github.ybq:Android-SpinKit is not served by any registry): an
// indeterminate drawable that repaints itself on every frame of the animator it creates.
package com.github.ybq.android.spinkit.sprite

import android.animation.ValueAnimator
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

abstract class Sprite : Drawable(), Animatable, ValueAnimator.AnimatorUpdateListener {
    var color: Int = 0xFF888888.toInt()
    private var spriteAlpha = 255
    private var animator: ValueAnimator? = null

    /** Animation progress from 0 to 1, repeating. */
    protected var fraction = 0f
        private set

    abstract fun onCreateAnimation(): ValueAnimator

    override fun start() {
        if (animator?.isStarted == true) return
        animator = onCreateAnimation().also {
            it.repeatCount = ValueAnimator.INFINITE
            it.addUpdateListener(this)
            it.start()
        }
    }

    override fun stop() {
        animator?.let { it.removeAllUpdateListeners(); it.end() }
        animator = null
    }

    override fun isRunning(): Boolean = animator?.isRunning == true

    override fun onAnimationUpdate(animation: ValueAnimator) {
        fraction = animation.animatedFraction
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        spriteAlpha = alpha
    }

    override fun getAlpha(): Int = spriteAlpha

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
