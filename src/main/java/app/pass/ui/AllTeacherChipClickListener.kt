/*
 * Click handler for the "all teachers" chip: it sets the teacher pick to a default-constructed
 * PassTeacherFilter, not null, and checks the chip.
 */
package app.pass.ui

import android.view.View
import app.course.PassTeacherFilter
import com.google.android.material.chip.Chip

class AllTeacherChipClickListener(private val chip: Chip,
                                  private val state: PassFilterBottomSheet): View.OnClickListener {
    override fun onClick(v: View?) {
        state.filterState.selectedTeacher = PassTeacherFilter()
        chip.isChecked = true
    }
}
