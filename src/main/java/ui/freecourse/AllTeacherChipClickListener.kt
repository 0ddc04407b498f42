/*
 * Click handler for the all-teachers chip. It stores a newly constructed FreeTeacherFilter as the
 * pending teacher and checks the chip.
 */
package ui.freecourse

import android.view.View
import app.course.FreeTeacherFilter
import com.google.android.material.chip.Chip

class AllTeacherChipClickListener(
        val chip: Chip,
        val sheet: FreeFilterBottomSheet): View.OnClickListener {

    override fun onClick(v: View?) {
        sheet.filterState.selectedTeacher = FreeTeacherFilter()
        chip.isChecked = true
    }

}
