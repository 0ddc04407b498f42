@file:JvmName("SwipeRefreshBindingAdapters")

package app.databinding2

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@BindingAdapter("colorSchemeColors")
fun SwipeRefreshLayout.bindColorSchemeColors(colorsRes: IntArray?) {
    colorsRes?.let { setColorSchemeColors(*it) }
}

@BindingAdapter("refreshAttrChanged")
fun SwipeRefreshLayout.bindRefreshing(state: Boolean) {
    // Refresh is disabled while refreshing, so a second pull cannot start until state turns false.
    // Disabling resets the spinner, so it comes before the refreshing state.
    isEnabled = !state
    isRefreshing = state
}
