/*
 * A tap on a subject chip reads the filter from the chip's tag and stores it as the selection;
 * tapping the already selected subject instead clicks the all-subjects chip, which resets it.
 */
package coursefilter

import android.view.View
import com.google.android.material.chip.ChipGroup
import net.sysalin.smartlearning.data.model.MyCourseSubjectFilter
import app.event.ViewIds

/**
 * Handle events when chip of subject types is clicked.
 */
class SubjectChipClickListener(f: MyCourseSubjectFilter, val dialog: FilterBottomSheet, val chipGroup: ChipGroup) : View.OnClickListener {

    override fun onClick(v: View?) {
        val filter = v!!.tag as MyCourseSubjectFilter
        with(dialog) {
            if (filter == filterState.selectedSubject)
                chipGroup.findViewById<View>(ViewIds.chipAllSubject).performClick()
            else
                filterState.selectedSubject = filter
        }
    }

}
