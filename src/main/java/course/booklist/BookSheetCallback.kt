/*
 * Dismisses the owning BookListSheet when its bottom sheet reaches the hidden state; slide offsets
 * are ignored.
 */
package course.booklist

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BookSheetCallback(private val sheet: BookListSheet): BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (BottomSheetBehavior.STATE_HIDDEN == newState) {
            sheet.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
