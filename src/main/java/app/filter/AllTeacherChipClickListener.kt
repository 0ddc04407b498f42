/*
 * Sets the sheet's selected teacher to a freshly built CastTeacherFilter, not null, and checks the
 * held chip; the clicked view is ignored.
 */
package app.filter

import android.view.View
import app.course.CastTeacherFilter
import com.google.android.material.chip.Chip

class AllTeacherChipClickListener(
    private val chip: Chip,
    private val filter: CastFilterSheet
) : View.OnClickListener {
    override fun onClick(view: View?) {
        filter.filterState.selectedTeacher = CastTeacherFilter()
        chip.isChecked = true
    }
}
