package ui.freecourse

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class ParentFragmentViewModelStoreProvider(val ownerFragment:Fragment):()->a_2{

    /**
     * Same as FragmentViewModelStoreProvider, used with the parent fragment.
     */
    override fun invoke(): a_2 = a_2(ownerFragment, ownerFragment)
}
