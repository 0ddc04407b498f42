/*
 * Resets the shared filterState subject to a MyCourseSubjectFilter built with no arguments and
 * keeps the all-subjects chip checked; clear and reselect clicks also land here.
 */
package coursefilter

import android.view.View
import com.google.android.material.chip.Chip
import net.sysalin.smartlearning.data.model.MyCourseSubjectFilter

class AllSubjectChipClickListener(        val allChip: Chip, val dialog: FilterBottomSheet
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            dialog.run {
               filterState.selectedSubject = MyCourseSubjectFilter()
                allChip.isChecked=true
            }
        }
    }
