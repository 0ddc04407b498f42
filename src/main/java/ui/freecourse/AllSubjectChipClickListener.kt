/*
 * Click handler for the all-subjects chip. It stores a newly constructed FreeSubjectFilter as the
 * pending subject and checks the chip.
 */
package ui.freecourse

import android.view.View
import app.course.FreeSubjectFilter
import com.google.android.material.chip.Chip

class AllSubjectChipClickListener(val chip: Chip, val sheet: FreeFilterBottomSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        sheet.filterState.selectedSubject = FreeSubjectFilter()
        chip.isChecked = true
    }
}
