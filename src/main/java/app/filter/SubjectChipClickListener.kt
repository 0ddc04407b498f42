/*
 * Handles a click on one subject chip, whose tag must hold its CastSubjectFilter. A new pick
 * becomes the selected subject, while clicking the current selection again clicks the all-subject
 * chip in the group instead.
 */
package app.filter

import android.view.View
import app.course.CastSubjectFilter
import app.event.ViewIds
import com.google.android.material.chip.ChipGroup

class SubjectChipClickListener(
    subject: CastSubjectFilter,
    private val filter: CastFilterSheet,
    private val chipGroup: ChipGroup
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val subject = view?.tag as CastSubjectFilter
        // Clicking the selected subject again falls back to the "all" chip
        if (subject == filter.filterState.selectedSubject) {
            chipGroup
                .findViewById<View>(ViewIds.chipAllSubject)
                .performClick()
        } else {
            filter.filterState.selectedSubject = subject
        }
    }
}
