package res

import net.sysalin.smartlearning.android.R

/**
 * Attribute sets read by the app's custom views, in the index order the views read them.
 */
object Styleable {
    /** 0 background, 1 cover colour, 2 covering, 3 round edge, 4 track colour, 5 progress colour, 6 width, 7 sweep animation. */
    @JvmField
    val RoundProgressBar: IntArray = R.styleable.RoundProgressBar
}
