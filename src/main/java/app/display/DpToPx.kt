package app.display

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts [dp] to whole pixels with the screen density. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
