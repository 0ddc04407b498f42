/*
 * Works like the subject version for teachers: a click stores a MyCourseTeacherFilter built with
 * no arguments and keeps the all-teachers chip checked.
 */
package coursefilter

import android.view.View
import com.google.android.material.chip.Chip
import net.sysalin.smartlearning.data.model.MyCourseTeacherFilter

class AllTeacherChipClickListener(val allChip: Chip, val dialog: FilterBottomSheet): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.run {
            filterState.selectedTeacher = MyCourseTeacherFilter()
            allChip.isChecked = true
        }
    }
}
