/*
 * Selects the clicked chip's teacher; clicking the already selected teacher again clicks the
 * all-teachers chip instead, whose listener resets the selection.
 */
package courses.filter

import android.view.View
import com.google.android.material.chip.ChipGroup
import app.event.ViewIds
import net.sysalin.smartlearning.data.model.MyCourseTeacherFilter

class TeacherChipClickListener(
    filter: MyCourseTeacherFilter,
    val sheet: CourseFilterSheet,
    val chipGroup: ChipGroup
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The tag holds the teacher filter set when the chip was built.
        val selected = view.tag as MyCourseTeacherFilter

        if (selected == sheet.filterState.selectedTeacher) {
            chipGroup.findViewById<View>(ViewIds.chipAllTeacher).performClick()
        } else {
            sheet.filterState.selectedTeacher = selected
        }
    }
}
