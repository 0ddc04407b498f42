/*
 * Moves the dialog's button bar with the sheet below the collapsed state, drives the pull handle's
 * progress above it, and dismisses the fragment once the sheet is hidden.
 */
package ui.freecourse

import android.view.View
import android.widget.FrameLayout
import app.event.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetStateCallback(
    val sheet: FreeFilterBottomSheet,
    val dialog: BottomSheetDialog
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val layout = dialog.findViewById<FrameLayout>(ViewIds.button_layout)!!
        if (slideOffset < 0) {
            // below the collapsed state the buttons move down together with the sheet
            val height = layout.height.toFloat()
            // This equals -height × slideOffset. For example, with a 120 px bar and an offset of
            // -0.5, the bar moves 60 px down; at -1 (hidden) it moves its full height down.
            layout.translationY = (height - (height * (1 - slideOffset))) * -1
        } else {
            layout.translationY = 0f
            // Progress covers only the top quarter of the slide. An offset of 0.875 gives 0.5, and
            // an offset of 1 gives 1.
            val s = (slideOffset - 0.75f) * 4.0f
            if (slideOffset <= 0.75f) {
                sheet.pullHandleView?.onProgress(0f)
            } else {
                sheet.pullHandleView?.onProgress(s)
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                sheet.dismiss()
            }
        }
    }
}
