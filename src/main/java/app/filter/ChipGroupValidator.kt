package app.filter

import com.google.android.material.chip.ChipGroup

/** Sets how many chips of a filter sheet's chip group may be checked. */
object ChipGroupValidator {

    /**
     * Makes [group] single-selection when [max] is one (every caller's case; a larger [max] sets no
     * limit) and, when [min] is at least one, keeps the last checked chip from being unchecked.
     * [name] names the group in the error for a range that allows nothing.
     */
    fun validate(group: ChipGroup, name: String, min: Int, max: Int) {
        // Throws IllegalArgumentException for a range that no checked count can meet, such as max
        // 0, or min 2 with max 1.
        require(max >= 1 && min <= max) { "$name: cannot keep $min to $max chips checked" }
        group.isSingleSelection = max == 1
        group.isSelectionRequired = min >= 1
    }
}
