package ui.freecourse

import app.course.FreeTeacherFilter

/**
 * Orders FreeTeacherFilter items by teacher name with compareValues, where a null name sorts
 * first.
 */
class TeacherFilterComparator<T>() : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {

        return compareValues((o1 as FreeTeacherFilter).getTeacherName(), (o2 as FreeTeacherFilter).getTeacherName())

    }

}
