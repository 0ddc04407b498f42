package metrics

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts density-independent pixels to pixels with the display's density. */
object DimensionUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
