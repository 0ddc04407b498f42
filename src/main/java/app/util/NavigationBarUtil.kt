package app.util

import android.content.Context

/** Sizes of the system's on-screen navigation bar, in pixels (0 where the system has none). */
object NavigationBarUtil {
    /** Its height, when it lies along the bottom of the screen (screen.NavigationBarUtil's). */
    fun getNavigationBarHeight(context: Context): Int = screen.NavigationBarUtil.getNavigationBarHeight(context)

    /** Its width, when it lies along the side of the screen (landscape phones). */
    fun getNavigationBarSize(context: Context): Int = dimension(context, "navigation_bar_width")

    /**
     * Reads the platform's own dimen by name.
     */
    private fun dimension(context: Context, name: String): Int {
        // getIdentifier returns 0 when the system defines no such dimen, and 0 pixels is returned
        // then.
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
