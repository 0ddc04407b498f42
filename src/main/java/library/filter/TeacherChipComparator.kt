/*
 * Orders teacher chips by name through StringCompare; a null chip throws.
 */
package library.filter

import app.text.StringCompare

class TeacherChipComparator : Comparator<TeacherChip> {
    override fun compare(lhs: TeacherChip?, rhs: TeacherChip?): Int {
        return StringCompare.compare(lhs!!.name, rhs!!.name)
    }

}
