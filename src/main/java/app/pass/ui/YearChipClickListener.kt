/*
 * Click handler for one year chip, whose tag holds its PassYearFilter: clicking the year already
 * picked clicks the chipAllYear chip in the group instead, otherwise the tag becomes the pick.
 */
package app.pass.ui

import android.view.View
import app.course.PassYearFilter
import com.google.android.material.chip.ChipGroup

class YearChipClickListener(yearFilter: PassYearFilter,
                            private val state: PassFilterBottomSheet,
                            private val chipGroup: ChipGroup): View.OnClickListener {
    override fun onClick(v: View) {
        val chip = v.tag as PassYearFilter
        // Compared with ==, so a match depends on PassYearFilter's equals.
        if (chip == state.filterState.selectedYear) {
            chipGroup.findViewById<View>(app.event.ViewIds.chipAllYear).performClick()
        } else {
            state.filterState.selectedYear = chip
        }
    }
}
