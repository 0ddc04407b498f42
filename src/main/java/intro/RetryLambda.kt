/*
 * Function object that calls applyLoginResponse on the view model held by the login task.
 */
package intro

import net.sysalin.smartlearning.ui.intro.IntroViewModel

class RetryLambda(private val owner: IntroViewModel.LoginTask) : () -> Unit {
    override fun invoke() {
        owner.viewModel.applyLoginResponse()
    }
}
