package ui.freecourse

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class FragmentViewModelStoreProvider(val ownerFragment:Fragment):()->a_2{

    /**
     * Supplies the store of the given fragment, so view models are scoped to it.
     */
    override fun invoke(): a_2 = a_2(ownerFragment, ownerFragment)
}
