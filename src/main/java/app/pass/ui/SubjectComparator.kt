/*
 * Orders subject filters by name; every item must be a PassSubjectFilter or the cast throws
 * ClassCastException, and compareValues sorts a null name first.
 */
package app.pass.ui

import app.course.PassSubjectFilter

class SubjectComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val obj1 = o1 as PassSubjectFilter
        val obj2 = o2 as PassSubjectFilter
        return compareValues(obj1.getSubjectName(), obj2.getSubjectName())
    }
}
