package ui.player.settings

import android.content.DialogInterface
import com.google.android.material.bottomsheet.a_2

/**
 * On cancel, the bottom sheet is also dismissed explicitly.
 */
class BottomSheetCancelListener(val dialog: a_2) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        dialog.dismiss()
    }
}
