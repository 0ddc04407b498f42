package ui.player.settings

import android.view.View
import com.google.android.material.bottomsheet.a_2

/**
 * Dismisses the given bottom sheet when the clicked view is tapped.
 */
class BottomSheetDismissListener(val dialog: a_2) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
