/*
 * Keeps the filter sheet's button bar and pull handle in step with the sheet's drag, and dismisses
 * the dialog when the sheet is hidden.
 */
package library.filter

import android.view.View
import android.widget.FrameLayout
import app.event.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetSlideCallback(
    private val filterDialog: LibraryFilterDialog,
    private val dialog: BottomSheetDialog
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val buttonLayout = dialog.findViewById<FrameLayout>(ViewIds.button_layout)!!
        if (slideOffset < 0) {
            val translation = buttonLayout.height.toFloat()
            // Below collapsed the offset runs from 0 to -1, and translationY works out to
            // -slideOffset times the bar height. At -0.5 with a 120-pixel bar it is 60.
            buttonLayout.translationY = (translation - (1 - slideOffset) * translation) * -1
        } else {
            buttonLayout.translationY = 0F
            // Above 0.75 the last quarter of the slide is scaled to 0..1. For example, an offset
            // of 0.875 gives 4 * 0.125 = 0.5.
            val progress = (4 * (slideOffset - 0.75f))

            // Progress value: 0f ~ 1f
            if (slideOffset <= 0.75f) {
                filterDialog.progressListener?.onProgress(0f)
            } else {
                filterDialog.progressListener?.onProgress(progress)
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // 슬라이드하다가 STATE_HIDDEN 이면 다이얼로그 종료
        if (BottomSheetBehavior.STATE_HIDDEN == newState) {
            filterDialog.dismiss()
        }
    }
}
