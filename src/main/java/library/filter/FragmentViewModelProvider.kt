package library.filter

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Supplies the view model owner built from the fragment's view model store.
 */
class FragmentViewModelProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    /**
     * Creates a new ViewModelOwner on each call, from the fragment's view model store and the
     * fragment itself.
     */
    override operator fun invoke() = ViewModelOwner(fragment, fragment)
}
