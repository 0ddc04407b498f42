/*
 * Handles a back press from a numeric pair. If the second value is under 2000 past the first, the
 * activity's default back action runs; otherwise a toast asks for another press.
 */
package main

import android.widget.Toast
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.main.MainActivity
import io.reactivex.functions.Consumer

class BackPressHandler(private val activity: MainActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val pair = t as Pair<*, *>
        // For example, the pair (1000, 2500) gives 1500, so the default back action runs.
        if ((pair.second as Number).toLong() - (pair.first as Number).toLong() < 2000) {
            MainActivity.invokeSuperOnBackPressed(activity)
        } else {
            Toast.makeText(activity, activity.getString(R.string.message_please_press_again_if_you_want_finish), Toast.LENGTH_SHORT).show()
        }
    }
}
