/*
 * Same as FragmentViewModelStoreProvider: the given fragment fills both ViewModelOwner arguments.
 */
package ui.freecourse

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ParentFragmentViewModelStoreProvider(val ownerFragment:Fragment):()->ViewModelOwner{

    override fun invoke(): ViewModelOwner = ViewModelOwner(ownerFragment, ownerFragment)
}
