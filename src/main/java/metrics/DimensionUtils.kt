package metrics

/** The app's dp conversion (app.display.dpToPx) under the name the home and free tabs call. */
object DimensionUtils {
    /**
     * This only delegates, so any rounding is done by app.display.dpToPx.
     */
    fun dpToPx(dp: Int): Int = app.display.dpToPx(dp)
}
