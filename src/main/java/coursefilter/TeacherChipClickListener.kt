/*
 * Same toggle for teachers: an unselected teacher chip's tagged filter becomes the selection, and
 * tapping the selected one clicks the all-teachers chip to reset it.
 */
package coursefilter

import android.view.View
import com.google.android.material.chip.ChipGroup
import net.sysalin.smartlearning.data.model.MyCourseTeacherFilter
import app.event.ViewIds

class TeacherChipClickListener (f: MyCourseTeacherFilter, val dialog: FilterBottomSheet, val chipGroup: ChipGroup) : View.OnClickListener {


    override fun onClick(v: View?) {
        val filter = v!!.tag as MyCourseTeacherFilter
        with(dialog) {
            if (filter == filterState.selectedTeacher)
                chipGroup.findViewById<View>(ViewIds.chipAllTeacher).performClick()
            else
                filterState.selectedTeacher = filter
        }
    }
}
