/*
 * Selects the clicked chip's subject; clicking the already selected subject again clicks the
 * all-subjects chip instead, whose listener resets the selection.
 */
package courses.filter

import android.view.View
import com.google.android.material.chip.ChipGroup
import app.event.ViewIds
import net.sysalin.smartlearning.data.model.MyCourseSubjectFilter

class SubjectChipClickListener(
    filter: MyCourseSubjectFilter,
    val sheet: CourseFilterSheet,
    val chipGroup: ChipGroup
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The tag holds the subject filter set when the chip was built.
        val selected = view.tag as MyCourseSubjectFilter

        if (selected == sheet.filterState.selectedSubject) {
            chipGroup.findViewById<View>(ViewIds.chipAllSubject).performClick()
        } else {
            sheet.filterState.selectedSubject = selected
        }
    }
}
