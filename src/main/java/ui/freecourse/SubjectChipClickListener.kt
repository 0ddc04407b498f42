/*
 * Click handler for a subject chip. Clicking the chip that is already pending resets the choice
 * through the all chip; any other chip becomes the pending subject.
 */
package ui.freecourse

import android.view.View
import app.course.FreeSubjectFilter
import app.event.ViewIds
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class SubjectChipClickListener(subject: FreeSubjectFilter,
                               val sheet: FreeFilterBottomSheet, val chipGroup: ChipGroup
                               ) : View.OnClickListener {


    override fun onClick(v: View?) {
        // This relies on the tag set in FreeFilterBottomSheet.onStart.
        val subjectFilter = v?.tag as FreeSubjectFilter
        if(subjectFilter == sheet.filterState.selectedSubject ){
            val chipAllSubject = chipGroup.findViewById<Chip>(ViewIds.chipAllSubject)
            // This runs AllSubjectChipClickListener, which resets the pending subject and checks
            // the all chip.
            chipAllSubject.performClick()

        }else {
            sheet.filterState.selectedSubject = subjectFilter
        }
    }


}
