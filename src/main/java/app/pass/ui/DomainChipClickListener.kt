/*
 * Click handler for one domain chip, whose tag holds its PassDomainFilter: clicking the domain
 * already picked clicks the chipAllDomain chip in the group instead, otherwise the tag becomes the
 * pick.
 */
package app.pass.ui

import android.view.View
import app.course.PassDomainFilter
import com.google.android.material.chip.ChipGroup

class DomainChipClickListener(domainFilter: PassDomainFilter,
                              private val state: PassFilterBottomSheet,
                              private val chipGroup: ChipGroup): View.OnClickListener {
    override fun onClick(v: View) {
        val chip = v.tag as PassDomainFilter
        // Compared with ==, so a match depends on PassDomainFilter's equals.
        if (chip == state.filterState.selectedDomain) {
            chipGroup.findViewById<View>(app.event.ViewIds.chipAllDomain).performClick()
        } else {
            state.filterState.selectedDomain = chip
        }
    }
}
