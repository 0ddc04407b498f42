/*
 * Stores the checked radio button's tag as the pending chosenSortOrder; the tag is 1 or 2, as set
 * by LibraryFilterDialog. The value takes effect only on apply.
 */
package library.filter

import android.widget.RadioButton
import android.widget.RadioGroup

class OrderCheckedListener(
    private val filterDialog: LibraryFilterDialog
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        with(filterDialog.viewModel.filter) {
            chosenSortOrder = group!!.findViewById<RadioButton>(checkedId).tag as Int
        }
    }
}
