/*
 * Orders teacher filters by label using StringCompare; both arguments are cast, so they must be
 * non-null CastTeacherFilter values.
 */
package app.filter

import app.course.CastTeacherFilter
import app.text.StringCompare
import java.util.Comparator

class TeacherComparator<T> : Comparator<T?> {
    override fun compare(td: T?, td2: T?): Int {
        val label1 = (td as CastTeacherFilter).label()
        val label2 = (td2 as CastTeacherFilter).label()
        return StringCompare.compare(label1, label2)
    }
}
