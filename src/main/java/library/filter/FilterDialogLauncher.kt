/*
 * A function object that, when invoked with the clicked view, shows a new library filter bottom
 * sheet through the fragment's parent fragment manager.
 */
package library.filter

import android.view.View
import net.sysalin.smartlearning.ui.main.library.LibraryFragment

class FilterDialogLauncher(private val fragment: LibraryFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        val filterDialog = LibraryFilterDialog()
        filterDialog.show(fragment.parentFragmentManager, filterDialog.getTag())
    }
}
