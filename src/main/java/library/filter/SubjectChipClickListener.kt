/*
 * A second click on the remembered subject chip is turned into a click on the all-subjects chip.
 * Any other click records the clicked subject in the view model's filter.
 */
package library.filter

import android.view.View
import app.event.ViewIds
import com.google.android.material.chip.ChipGroup

class SubjectChipClickListener(
    subjectChip: SubjectChip,
    private val owner: LibraryFilterDialog,
    private val chipGroup: ChipGroup
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view's tag must be a SubjectChip, or this cast throws.
        val tag = v.tag as SubjectChip
        val previousChip = owner.viewModel.filter.previousSubject
        if (tag == previousChip) {
            val chipAll = chipGroup.findViewById<View>(ViewIds.chipAllSubject)
            chipAll.performClick()
        } else {
            owner.viewModel.filter.previousSubject = tag
        }
    }

}
