/*
 * Orders teacher filters by name; every item must be a PassTeacherFilter or the cast throws
 * ClassCastException, and compareValues sorts a null name first.
 */
package app.pass.ui

import app.course.PassTeacherFilter

class TeacherComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val obj1 = o1 as PassTeacherFilter
        val obj2 = o2 as PassTeacherFilter
        return compareValues(obj1.getTeacherName(), obj2.getTeacherName())
    }
}
