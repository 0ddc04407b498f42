package coursefilter

import android.widget.RadioButton
import android.widget.RadioGroup

class SortRadioListener(val dialog: FilterBottomSheet) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Copies the button's tag, "1" or "2", into sortOrder; a button without a string tag throws.
        dialog.filterState.sortOrder = group!!.findViewById<RadioButton>(checkedId).tag as String
    }
}
