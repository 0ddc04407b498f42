/*
 * Starts SettingsActivity from the host activity and ignores the Boolean; no result is requested,
 * so nothing returns to home.
 */
package app.home

import android.content.Intent
import net.sysalin.smartlearning.ui.main.home.HomeFragment
import net.sysalin.smartlearning.ui.settings.SettingsActivity

class SettingsLauncher(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.requireActivity().startActivity(Intent(fragment.requireContext(), SettingsActivity::class.java))
    }
}
