/*
 * Hands each emitted NotifyRegistrationDate to the view model's checkNewPost; the value must be
 * non-null to pass the cast.
 */
package app.home

import androidx.lifecycle.Observer
import net.sysalin.smartlearning.data.model.NotifyRegistrationDate
import net.sysalin.smartlearning.ui.main.home.HomeViewModel

class RegistrationDateObserver<T>(private val viewModel: HomeViewModel) : Observer<T> {
    override fun onChanged(t: T) {
        val info = t as NotifyRegistrationDate
        viewModel.checkNewPost(info)
    }
}
