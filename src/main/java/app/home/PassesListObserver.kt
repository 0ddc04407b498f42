/*
 * Replaces the contents of the fragment's pass adapter with each emitted list and redraws it.
 * Unlike the other list observers, it edits the adapter's passes directly, with no lazy holder.
 */
package app.home

import androidx.lifecycle.Observer
import net.sysalin.smartlearning.data.model.Pass
import net.sysalin.smartlearning.ui.main.home.HomeFragment

// ---------------------------------------------------------------
// ViewModel Event Observers
// ---------------------------------------------------------------

class PassesListObserver<T>(private val fragment: HomeFragment) : Observer<T> {
    override fun onChanged(t: T) {
        @Suppress("UNCHECKED_CAST")
        val items = t as List<Pass>?
        fragment.passAdapter.apply {
            // Clearing first means a null emission leaves the list empty rather than stale.
            passes.clear()
            if (items != null) passes.addAll(items)
            // A full redraw follows, since any number of items may have changed.
            notifyDataSetChanged()
        }
    }
}
