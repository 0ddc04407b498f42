package ui.freecourse

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Koin owner provider that passes the given fragment as both ViewModelOwner arguments.
 */
class FragmentViewModelStoreProvider(val ownerFragment:Fragment):()->ViewModelOwner{

    override fun invoke(): ViewModelOwner = ViewModelOwner(ownerFragment, ownerFragment)
}
