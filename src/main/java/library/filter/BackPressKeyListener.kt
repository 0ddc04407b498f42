/*
 * Leaves edit mode when the back key is released while the library fragment's view model is in
 * edit mode, and consumes the key; any other key event is passed on.
 */
package library.filter

import android.view.KeyEvent
import android.view.View
import net.sysalin.smartlearning.ui.main.library.LibraryFragment

class BackPressKeyListener(private val fragment: LibraryFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_UP counts, so the down event of the same press returns false. The event is
        // assumed non-null once the key is BACK.
        if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP && fragment.viewModel.isEditMode()) {
            fragment.viewModel.setEditMode(false)
            return true
        } else{
            return false
        }
    }
}
