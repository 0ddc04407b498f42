/*
 * Gives Koin a ViewModelOwner built from the one fragment, which it passes in both constructor
 * positions.
 */
package app.filter

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FilterStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner(fragment, fragment)
    }
}
