/*
 * Orders subject chips by name through StringCompare; a null chip throws.
 */
package library.filter

import app.text.StringCompare

class SubjectChipComparator : Comparator<SubjectChip> {
    override fun compare(lhs: SubjectChip?, rhs: SubjectChip?): Int {
        return StringCompare.compare(lhs!!.name, rhs!!.name)
    }
}
