package screen

import android.content.Context

/** The height of the system navigation bar, or 0 where the system shows none. */
object NavigationBarUtil {
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // getIdentifier returns 0 when the platform has no such resource. If the flag is missing,
        // the height alone decides.
        val shown = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        if (shown > 0 && !resources.getBoolean(shown)) return 0
        val height = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (height > 0) resources.getDimensionPixelSize(height) else 0
    }
}
