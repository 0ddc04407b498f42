/*
 * Handles a click on one teacher chip, whose tag must hold its CastTeacherFilter. A new pick
 * becomes the selected teacher, while clicking the current selection again clicks the all-teacher
 * chip in the group instead.
 */
package app.filter

import android.view.View
import app.course.CastTeacherFilter
import app.event.ViewIds
import com.google.android.material.chip.ChipGroup

class TeacherChipClickListener(
    teacher: CastTeacherFilter,
    private val filter: CastFilterSheet,
    private val chipGroup: ChipGroup
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val select = view?.tag as CastTeacherFilter
        // Clicking the selected teacher again falls back to the "all" chip
        if (select == filter.filterState.selectedTeacher) {
            chipGroup
                .findViewById<View>(ViewIds.chipAllTeacher)
                .performClick()
        } else {
            filter.filterState.selectedTeacher = select
        }
    }
}
