/*
 * Reruns checkNewPost with the view model's current notify info. The Boolean is ignored, and
 * nothing happens when no info is set.
 */
package app.home

import net.sysalin.smartlearning.ui.main.home.HomeFragment

class RegistrationDateResendAction(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.viewModel.notifyInfo.value?.apply {
            fragment.viewModel.checkNewPost(this)
        }
    }
}
