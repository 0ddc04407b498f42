/*
 * A second click on the remembered teacher chip is turned into a click on the all-teachers chip.
 * Any other click stores that chip in the filter's previousTechnology.
 */
package library.filter

import android.view.View
import app.event.ViewIds
import com.google.android.material.chip.ChipGroup

class TeacherChipClickListener(
    teacherChip: TeacherChip,
    private val owner: LibraryFilterDialog,
    private val chipGroup: ChipGroup
) :View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view's tag must be a TeacherChip, or this cast throws.
        val tag = v.tag as TeacherChip
        val previousChip = owner.viewModel.filter.previousTechnology
        if (tag == previousChip) {
            val chipAll = chipGroup.findViewById<View>(ViewIds.chipAllTeacher)
            chipAll.performClick()
        } else {
            owner.viewModel.filter.previousTechnology = tag
        }
    }
}
