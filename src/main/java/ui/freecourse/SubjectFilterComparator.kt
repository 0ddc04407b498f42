package ui.freecourse

import app.course.FreeSubjectFilter

/**
 * Orders FreeSubjectFilter items by subject name with compareValues, where a null name sorts
 * first.
 */
class SubjectFilterComparator<T>() : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {

        return compareValues((o1 as FreeSubjectFilter).getSubjectName(), (o2 as FreeSubjectFilter).getSubjectName())

    }

}
