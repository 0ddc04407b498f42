/*
 * Ends the pass screen: sets the activity's result to RESULT_OK before finishing it, so the caller
 * receives success.
 */
package app.pass.ui

import android.app.Activity
import net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerActivity

class FinishPassAction(val activity: PassContainerActivity): Function0<Unit> {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
