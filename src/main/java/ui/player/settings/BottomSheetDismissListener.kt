/*
 * Click listener that dismisses the bottom sheet dialog it was built with; the clicked view itself
 * is ignored.
 */
package ui.player.settings

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetDismissListener(val dialog: BottomSheetDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
