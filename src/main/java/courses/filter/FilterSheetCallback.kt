/*
 * Dismisses the filter sheet once it is hidden and, during drags, reports progress to the pull
 * handle and shifts the bottom button layout.
 */
package courses.filter

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.event.ViewIds

class FilterSheetCallback(
        val sheet: CourseFilterSheet,
        val dialog: BottomSheetDialog
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (BottomSheetBehavior.STATE_HIDDEN == newState)
            sheet.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val buttonLayout = dialog.findViewById<FrameLayout>(ViewIds.button_layout)!!

        // Above collapsed, progress stays 0 up to 0.75 and then rescales to 0..1, e.g. 0.875 gives
        // 0.5.
        if (0 <= slideOffset) {
            buttonLayout.translationY = 0f

            val holdStart = 0.75f
            val relOffset = (slideOffset - holdStart) / (1 - holdStart)
            if (holdStart >= slideOffset) sheet.translationUpdater?.onProgress(0f)
            else sheet.translationUpdater?.onProgress(relOffset)
        } else {
            // Below the collapsed state the bottom button moves up with the sheet
            val height = buttonLayout.height.toFloat()
            // translateY equals slideOffset times height, e.g. -0.5 with 200 px gives -100, so
            // translationY becomes 100.
            val translateY = height - (1 - slideOffset) * height
            buttonLayout.translationY = -1 * translateY
        }
    }
}
