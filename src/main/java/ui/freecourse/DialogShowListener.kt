/*
 * Adds a cancel/apply button bar to the filter dialog each time the dialog is shown. Apply turns
 * the pending subject and teacher into the applied ones, asks the view model to load courses, then
 * dismisses. Cancel only dismisses, so the pending choices stay as they are in the shared
 * FilterState.
 */
package ui.freecourse

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.event.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sysalin.smartlearning.android.R

class DialogShowListener(
    val sheet:FreeFilterBottomSheet,
    val dialog: BottomSheetDialog
): DialogInterface.OnShowListener{

    override fun onShow(di: DialogInterface?) {
        //get the container layout of the dialog
        val bottomSheetDialog = di as BottomSheetDialog
        // This is the dialog's own container, not the sheet content, so the bar does not scroll
        // away with the content.
        val layout = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.container)

        val layoutInflater = dialog.layoutInflater
        val buttonView: View =layoutInflater.inflate(R.layout.bottomsheet_filter_button, null)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // This pins the full-width bar to the container's bottom edge.
        params.gravity = Gravity.BOTTOM
        buttonView.layoutParams = params
        // This throws if the container is missing. As the last child of a FrameLayout, the bar is
        // drawn over the sheet content.
        layout!!.addView(buttonView)

        //init button listener
        buttonView.findViewById<TextView>( ViewIds.button_cancel).setOnClickListener {
            sheet.dismiss()
        }

        val applyView = buttonView.findViewById<TextView>(ViewIds.button_apply)
        applyView.setOnClickListener{

            val m = sheet.filterState
            // Only these two assignments make the chip choices take effect. The chip listeners
            // change just the selected fields.
            m.appliedSubject = m.selectedSubject
            m.appliedTeacher = m.selectedTeacher
            sheet.courseViewModel.loadCourses()

            sheet.dismiss()

        }



    }

}
