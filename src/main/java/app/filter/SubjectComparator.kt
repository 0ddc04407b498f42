/*
 * Orders subject filters by label using StringCompare; both arguments are cast, so they must be
 * non-null CastSubjectFilter values.
 */
package app.filter

import app.course.CastSubjectFilter
import app.text.StringCompare
import java.util.Comparator

class SubjectComparator<T> : Comparator<T?> {
    override fun compare(td: T?, td2: T?): Int {
        val label1 = (td as CastSubjectFilter).label()
        val label2 = (td2 as CastSubjectFilter).label()
        return StringCompare.compare(label1, label2)
    }
}
