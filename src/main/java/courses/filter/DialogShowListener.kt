package courses.filter

import android.content.DialogInterface
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.event.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sysalin.smartlearning.android.R

/**
 * Pins the Cancel/Apply bar under the study-room filter sheet when it shows. Apply loads the
 * first page with the sheet's choices (not reload(), which clears them); Cancel only closes.
 */
class DialogShowListener(
    private val sheet: CourseFilterSheet,
    private val dialog: BottomSheetDialog
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        // This is the sheet dialog's own container, so the bar sits over the sheet rather than
        // inside its scrolling content.
        val container = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.container)!!
        // Inflated without a parent, so its layout params are set by hand next.
        val buttons = dialog.layoutInflater.inflate(R.layout.bottomsheet_filter_button, null)
        buttons.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.BOTTOM }
        container.addView(buttons)

        buttons.findViewById<TextView>(ViewIds.button_cancel).setOnClickListener { sheet.dismiss() }
        buttons.findViewById<TextView>(ViewIds.button_apply).setOnClickListener {
            // The choices are committed before loading, so loadCourses(true) sees them.
            sheet.filterState.apply()
            sheet.viewModel.loadCourses(true)
            sheet.dismiss()
        }
    }
}
