/*
 * Clears the remembered teacher choice and checks the given chip, so a later teacher chip click
 * counts as new.
 */
package library.filter

import android.view.View
import com.google.android.material.chip.Chip

class AllTeacherChipClickListener(
    private val chip: Chip,
    private val owner: LibraryFilterDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.viewModel.filter.previousTechnology = null
        chip.isChecked = true
    }

}
