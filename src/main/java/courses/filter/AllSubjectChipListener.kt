/*
 * Resets the sheet's shared filter state to a newly constructed subject filter and marks the
 * clicked chip as checked.
 */
package courses.filter

import android.view.View
import com.google.android.material.chip.Chip
import net.sysalin.smartlearning.data.model.MyCourseSubjectFilter

class AllSubjectChipListener(
    val chip: Chip,
    val sheet: CourseFilterSheet
) : View.OnClickListener {

    override fun onClick(view: View) {
        sheet.filterState.selectedSubject = MyCourseSubjectFilter()
        chip.isChecked = true
    }
}
