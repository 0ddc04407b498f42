package app.display

// dpToPx lives beside this file (DpToPx.kt), the navigation bar height in screen.NavigationBarUtil.

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import kotlin.math.roundToInt

/** Height of the status bar, 0 when the system names none. */
fun statusBarHeight(context: Context): Int = systemDimension(context, "status_bar_height")

/** Height of an action bar (the theme's actionBarSize). */
fun toolbarHeight(context: Context): Int {
    val value = TypedValue()
    // With resolveRefs true, a theme attribute that points at a dimension resource is followed to
    // its value.
    return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true))
        // An unresolved attribute gives 0 rather than throwing.
        TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    else 0
}

/** [color] with its alpha set to [alpha] (0..1). */
fun blendAlpha(alpha: Float, color: Int): Int =
    Color.argb((alpha.coerceIn(0f, 1f) * 255).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))

/**
 * getIdentifier returns 0 for a name the platform does not define, so the caller gets 0 instead of
 * a Resources.NotFoundException.
 */
private fun systemDimension(context: Context, name: String): Int {
    val id = context.resources.getIdentifier(name, "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}
