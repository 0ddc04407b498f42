/*
 * Handles a click on one theme chip, whose tag must hold its CastThemeFilter. A new pick becomes
 * the selected theme, while clicking the current selection again clicks the all-theme chip in the
 * group instead.
 */
package app.filter

import android.view.View
import app.course.CastThemeFilter
import app.event.ViewIds
import com.google.android.material.chip.ChipGroup

class ThemeChipClickListener(
    theme: CastThemeFilter,
    private val filter: CastFilterSheet,
    private val chipGroup: ChipGroup
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val select = view?.tag as CastThemeFilter
        // Clicking the selected theme again falls back to the "all" chip
        if (select == filter.filterState.selectedTheme) {
            chipGroup
                .findViewById<View>(ViewIds.chipAllTheme)
                .performClick()
        } else {
            filter.filterState.selectedTheme = select
        }
    }
}
