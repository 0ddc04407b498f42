/*
 * Binds click handlers that drop rapid repeat clicks. onThrottleClick wraps the lambda in a
 * DebouncedClickListener, while onThrottleSingleClick guards clicks with one file-level flag that
 * ThrottleResetTask clears after a delay.
 */
@file:JvmName("ClickBindingAdapters")

package app.databinding2

import android.view.View
import androidx.databinding.BindingAdapter
import app.widget.DebouncedClickListener

/**
 * Every view bound through bindThrottleSingleClick shares this flag, so a click on one view also
 * blocks clicks on the others until the flag is cleared.
 */
private var isThrottling = false

private object ThrottleResetTask : Runnable {
    override fun run() {
        isThrottling = false
    }
}

@BindingAdapter("onThrottleClick")
fun View.bindThrottleClick(clickListener: (View) -> Unit) {
    val click = View.OnClickListener { clickListener.invoke(it) }
    val throttle = DebouncedClickListener(click)
    setOnClickListener(throttle)
}

@BindingAdapter(
    value = ["app:onThrottleSingleClick", "app:onThrottleInterval"],
    requireAll = false
)
fun View.bindThrottleSingleClick(
    clickListener: View.OnClickListener,
    singleClick: Boolean
) {
    // Unless singleClick is set, further clicks are ignored for 800 ms after a click
    setOnClickListener {
        if (!isThrottling) {
            isThrottling = true
            it?.let { view ->
                if (singleClick) {
                    isThrottling = false
                    clickListener.onClick(view)
                } else {
                    view.postDelayed(ThrottleResetTask, 800)
                    clickListener.onClick(view)
                }
            }
        }
    }
}
