/*
 * Resumes the intro flow for a login step: INIT starts the activity's background work, and
 * AUTO_LOGIN applies the stored login response.
 */
package net.sysalin.smartlearning.ui.intro

class InitResultAction(
    private val activity: IntroActivity,
    private val step: IntroViewModel.LoginStep
) : () -> Unit {

    override fun invoke() {
        if(step == IntroViewModel.LoginStep.INIT) {
            activity.startBackgroundWork()
        }
        else {
            activity.viewModel.applyLoginResponse()
        }
    }
}
