/*
 * Resets the filter sheet to its defaults by clicking the listen-order radio button and both "all"
 * chips, so the listeners on those views run as they would on a tap.
 */
package library.filter

import android.view.View
import android.widget.RadioButton
import app.event.ViewIds

class ClearFilterClickListener(private val bottomView: View): View.OnClickListener {
    override fun onClick(v: View?) {
        bottomView.findViewById<RadioButton>(ViewIds.rbtnListenOrder).performClick()
        bottomView.findViewById<View>(ViewIds.chipAllSubject).performClick()
        bottomView.findViewById<View>(ViewIds.chipAllTeacher).performClick()
    }
}
