/*
 * Gives Koin a ViewModelOwner scoped to the wrapped fragment, which fills both arguments; each
 * call builds a new owner.
 */
package app.home

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentStoreProvider(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner(fragment, fragment)
    }
}
