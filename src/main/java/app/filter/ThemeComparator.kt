/*
 * Orders theme filters by label using StringCompare; both arguments are cast, so they must be
 * non-null CastThemeFilter values.
 */
package app.filter

import app.course.CastThemeFilter
import app.text.StringCompare
import java.util.Comparator

class ThemeComparator<T> : Comparator<T?> {
    override fun compare(td: T?, td2: T?): Int {
        val label1 = (td as CastThemeFilter).label()
        val label2 = (td2 as CastThemeFilter).label()
        return StringCompare.compare(label1, label2)
    }
}
