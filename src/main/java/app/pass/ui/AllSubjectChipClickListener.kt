/*
 * Click handler for the "all subjects" chip: it sets the subject pick to a default-constructed
 * PassSubjectFilter, not null, and checks the chip.
 */
package app.pass.ui

import android.view.View
import app.course.PassSubjectFilter
import com.google.android.material.chip.Chip

class AllSubjectChipClickListener(private val chip: Chip,
                                  private val state: PassFilterBottomSheet): View.OnClickListener {
    override fun onClick(v: View) {
        state.filterState.selectedSubject = PassSubjectFilter()
        chip.isChecked = true
    }
}
