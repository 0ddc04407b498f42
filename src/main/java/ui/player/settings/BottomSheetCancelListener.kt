/*
 * Dismisses the given bottom sheet dialog whenever a cancel event arrives, whichever
 * DialogInterface reported it.
 */
package ui.player.settings

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetCancelListener(val dialog: BottomSheetDialog) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        dialog.dismiss()
    }
}
