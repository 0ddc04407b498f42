/*
 * Shows three dialogs at once on one activity and builds a fourth that is never shown. It taps
 * buttons in an order unlike the show order, then checks one shared list to prove that only the
 * tapped dialogs' callbacks ran, in tap order.
 */
package app.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Two dialogs up at once (as home's error observers can show them): each runs its own action. */
@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    @Test
    fun eachDialogKeepsItsOwnActions() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val ran = mutableListOf<String>()
        val first = ConfirmDialog.create(content = "a", onConfirm = { ran += "first" })
        val second = ConfirmDialog.create(content = "b")
        val asked = ConfirmCancelDialog.newInstance(content = "c", onConfirm = { ran += "asked" }, onCancel = { ran += "kept" })
        // Created but never shown. Its onConfirm must stay silent, so the list also catches a
        // callback leaking from one instance to another.
        ConfirmCancelDialog.newInstance(content = "d", onConfirm = { ran += "other" })
        listOf<DialogFragment>(first, second, asked).forEach { it.show(activity.supportFragmentManager, null) }
        // Runs the pending fragment transactions so every dialog has a view; requireView would
        // throw before that.
        shadowOf(Looper.getMainLooper()).idle()

        assertReadable(second.requireView().findViewById(R.id.tvConfirm), activity.getString(R.string.common_tv_title_ok))
        // The second dialog was given no onConfirm, so this tap must add nothing to the list.
        second.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        first.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        assertReadable(asked.requireView().findViewById(R.id.tvCancel), activity.getString(R.string.common_tv_title_cancel))
        asked.requireView().findViewById<View>(R.id.tvCancel).performClick()
        // "first" comes from the confirm tap and "kept" from the cancel tap. "asked" and "other"
        // must be absent because neither confirm button was tapped.
        assertEquals(listOf("first", "kept"), ran)
    }
}
