/*
 * Clears the remembered subject and checks the given chip, so a later subject chip click counts as
 * new.
 */
package library.filter

import android.view.View
import com.google.android.material.chip.Chip

class AllSubjectChipClickListener(
    private val chip: Chip,
    private val owner: LibraryFilterDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.viewModel.filter.previousSubject = null
        chip.isChecked = true
    }
}
