/*
 * Lets ViewModelProvider create a SelectDomainViewModel through its no-argument constructor; a
 * request for any class that SelectDomainViewModel cannot be assigned to throws
 * IllegalArgumentException.
 */
package intro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import net.sysalin.smartlearning.ui.intro.SelectDomainViewModel

class SelectDomainViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SelectDomainViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelectDomainViewModel() as T
        }
        throw IllegalArgumentException()
    }
}
