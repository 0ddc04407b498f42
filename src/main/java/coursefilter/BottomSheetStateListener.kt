package coursefilter

import android.view.View
import android.widget.FrameLayout
import app.event.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Closes the closed-course filter sheet when it is dragged away, keeps its button bar on screen
 * while it slides below its peek height, and turns the pull handle over the last quarter of the
 * way up.
 */
class BottomSheetStateListener(
    private val sheet: FilterBottomSheet,
    private val dialog: BottomSheetDialog
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) sheet.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val buttons = dialog.findViewById<FrameLayout>(ViewIds.button_layout) ?: return
        if (slideOffset >= 0) {
            buttons.translationY = 0f
            // Offsets 0.75 to 1 map to 0 to 1, so 0.875 gives 0.5.
            sheet.pullHandleView?.onProgress(if (slideOffset <= 0.75f) 0f else (slideOffset - 0.75f) * 4)
        } else {
            val height = buttons.height.toFloat()
            // This works out to -slideOffset × height: an offset of -0.5 with a 100 px bar gives a
            // translationY of 50.
            buttons.translationY = -(height - (1 - slideOffset) * height)
        }
    }
}
