/*
 * Click handler for one teacher chip, whose tag holds its PassTeacherFilter: clicking the teacher
 * already picked clicks the chipAllTeacher chip in the group instead, otherwise the tag becomes
 * the pick.
 */
package app.pass.ui

import android.view.View
import app.course.PassTeacherFilter
import com.google.android.material.chip.ChipGroup

class TeacherChipClickListener(teacherFilter: PassTeacherFilter,
                               private val state: PassFilterBottomSheet,
                               private val chipGroup: ChipGroup): View.OnClickListener {
    override fun onClick(v: View?) {
        val chip = v?.tag as PassTeacherFilter
        // Compared with ==, so a match depends on PassTeacherFilter's equals.
        if (chip == state.filterState.selectedTeacher) {
            chipGroup.findViewById<View>(app.event.ViewIds.chipAllTeacher).performClick()
        } else {
            state.filterState.selectedTeacher = chip
        }
    }
}
