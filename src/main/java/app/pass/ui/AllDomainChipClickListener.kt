/*
 * Click handler for the "all domains" chip: it sets the sheet's domain pick to a
 * default-constructed PassDomainFilter, not null, and checks the chip.
 */
package app.pass.ui

import android.view.View
import app.course.PassDomainFilter
import com.google.android.material.chip.Chip

class AllDomainChipClickListener(private val chip: Chip,
                                 private val state: PassFilterBottomSheet): View.OnClickListener {
    override fun onClick(v: View?) {
        state.filterState.selectedDomain = PassDomainFilter()
        chip.isChecked = true
    }
}
