/*
 * Click handler for the "all years" chip: it sets the year pick to a default-constructed
 * PassYearFilter, not null, and checks the chip.
 */
package app.pass.ui

import android.view.View
import app.course.PassYearFilter
import com.google.android.material.chip.Chip

class AllYearChipClickListener(private val chip: Chip,
                               private val state: PassFilterBottomSheet): View.OnClickListener {
    override fun onClick(v: View) {
        state.filterState.selectedYear = PassYearFilter()
        chip.isChecked = true
    }
}
