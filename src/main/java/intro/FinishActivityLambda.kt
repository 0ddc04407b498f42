/*
 * Function object that, when invoked, finishes the given intro activity.
 */
package intro

import net.sysalin.smartlearning.ui.intro.IntroActivity

internal class FinishActivityLambda(private val activity: IntroActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
