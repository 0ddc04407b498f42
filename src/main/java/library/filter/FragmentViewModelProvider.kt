package library.filter

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

/**
 * Supplies the view model owner built from the fragment's view model store.
 */
class FragmentViewModelProvider(private val fragment: Fragment) : () -> a_2 {
    /**
     * Creates a new a_2 on each call, from the fragment's view model store and the fragment
     * itself.
     */
    override operator fun invoke() = a_2(fragment, fragment)
}
