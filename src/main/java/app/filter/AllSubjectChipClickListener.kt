/*
 * Sets the sheet's selected subject to a freshly built CastSubjectFilter, not null, and checks the
 * held chip; the clicked view is ignored.
 */
package app.filter

import android.view.View
import app.course.CastSubjectFilter
import com.google.android.material.chip.Chip

class AllSubjectChipClickListener(
    private val chip: Chip,
    private val filter: CastFilterSheet
) : View.OnClickListener {
    override fun onClick(view: View?) {
        filter.filterState.selectedSubject = CastSubjectFilter()
        chip.isChecked = true
    }
}
