/*
 * Stores the tag string of the newly checked radio button as the sheet's sort order; the tags are
 * assigned in CourseFilterSheet.onStart.
 */
package courses.filter

import android.widget.RadioButton
import android.widget.RadioGroup

class SortOrderChangeListener(
    val sheet: CourseFilterSheet
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        val radioButton = radioGroup.findViewById<RadioButton>(checkedId)

        sheet.filterState.sortOrder = radioButton.tag as String
    }
}
