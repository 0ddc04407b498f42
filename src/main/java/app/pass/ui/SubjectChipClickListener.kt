/*
 * Click handler for one subject chip, whose tag holds its PassSubjectFilter: clicking the subject
 * already picked clicks the chipAllSubject chip in the group instead, otherwise the tag becomes
 * the pick.
 */
package app.pass.ui

import android.view.View
import app.course.PassSubjectFilter
import com.google.android.material.chip.ChipGroup

class SubjectChipClickListener(subjectFilter: PassSubjectFilter,
                               private val state: PassFilterBottomSheet,
                               private val chipGroup: ChipGroup): View.OnClickListener {
    override fun onClick(v: View) {
        val chip = v.tag as PassSubjectFilter
        // Compared with ==, so a match depends on PassSubjectFilter's equals.
        if (chip == state.filterState.selectedSubject) {
            chipGroup.findViewById<View>(app.event.ViewIds.chipAllSubject).performClick()
        } else {
            state.filterState.selectedSubject = chip
        }
    }
}
