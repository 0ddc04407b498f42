/*
 * Reloads the pass list in place and sets the activity's result to RESULT_OK without finishing it.
 */
package app.pass.ui

import android.app.Activity
import net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerActivity

class ReloadPassAction(val activity: PassContainerActivity): Function0<Unit> {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.viewModel.reload()
    }
}
