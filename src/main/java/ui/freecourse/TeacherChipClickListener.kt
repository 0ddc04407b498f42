/*
 * Click handler for a teacher chip. Clicking the pending teacher again resets the choice through
 * the all chip; any other chip becomes the pending teacher.
 */
package ui.freecourse

import android.view.View
import app.course.FreeTeacherFilter
import app.event.ViewIds
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class TeacherChipClickListener(
        teacher:FreeTeacherFilter,
        val sheet: FreeFilterBottomSheet,
        group: ChipGroup
) : View.OnClickListener{

    override fun onClick(v: View?) {
        // This relies on the tag set in FreeFilterBottomSheet.onStart.
        val teacherFilter = v?.tag as FreeTeacherFilter
        if(teacherFilter == sheet.filterState.selectedTeacher){
            val allChip = sheet.bottomView.findViewById<Chip>(ViewIds.chipAllTeacher)
            // This runs AllTeacherChipClickListener, which resets the pending teacher and checks
            // the all chip.
            allChip.performClick()
        }else {
            sheet.filterState.selectedTeacher = teacherFilter
        }
    }

}
