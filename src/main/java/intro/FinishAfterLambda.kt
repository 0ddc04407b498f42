/*
 * Runs the given action first, then finishes the intro activity; if the action throws, the
 * activity is not finished.
 */
package intro

import net.sysalin.smartlearning.ui.intro.IntroActivity

internal class FinishAfterLambda(
        private val activity: IntroActivity,
        private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
        activity.finish()
    }
}
