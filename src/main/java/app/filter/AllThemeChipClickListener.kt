/*
 * Sets the sheet's selected theme to a freshly built CastThemeFilter, not null, and checks the
 * held chip; the clicked view is ignored.
 */
package app.filter

import android.view.View
import app.course.CastThemeFilter
import com.google.android.material.chip.Chip

class AllThemeChipClickListener(
    private val chip: Chip,
    private val filter: CastFilterSheet
) : View.OnClickListener {
    override fun onClick(view: View?) {
        filter.filterState.selectedTheme = CastThemeFilter()
        chip.isChecked = true
    }
}
