package net.sysalin.smartlearning.ui.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.databinding.ActivityChangeDomainBinding
import app.model.ExamDomain
import app.preferences.AppPreferences
import net.sysalin.smartlearning.ui.settings.Screens.idle
import net.sysalin.smartlearning.ui.settings.Screens.open
import net.sysalin.smartlearning.ui.settings.domain.ChangeDomainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Exam domain: a tap stores the new domain and tells the screens that list by domain (the main
 * screen's tabs and the settings screen listen to "action_change_domain") to reload for it.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeDomainTest {
    private val heard = mutableListOf<String?>()

    @Before
    fun listen() {
        AppPreferences.domainType = ExamDomain.TYPE_GENERAL.code
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard += intent.getStringExtra("domain_code") }
        }, IntentFilter("action_change_domain"))
    }

    /** How a person gets to the domain choice (to re-point at the settings screen's row). */
    private fun openDomains(): ChangeDomainActivity = open(ChangeDomainActivity::class.java)

    private fun binding(screen: ChangeDomainActivity) =
        DataBindingUtil.getBinding<ActivityChangeDomainBinding>(screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!

    @Test
    fun pickingAnotherDomainStoresItAndAnnouncesIt() {
        val screen = openDomains()
        assertEquals(View.VISIBLE, binding(screen).generalCheck.visibility)
        assertEquals(View.GONE, binding(screen).fireCheck.visibility)

        binding(screen).fireLayout.performClick()
        idle()
        assertEquals(ExamDomain.TYPE_FIRE.code, AppPreferences.domainType)
        assertEquals(listOf(ExamDomain.TYPE_FIRE.code), heard)
        assertTrue(screen.isFinishing)

        val again = binding(openDomains())
        assertEquals(View.VISIBLE, again.fireCheck.visibility)
        assertEquals(View.GONE, again.generalCheck.visibility)
    }

    @Test
    fun pickingTheSameDomainChangesNothing() {
        val screen = openDomains()
        binding(screen).generalLayout.performClick()
        idle()
        assertEquals(ExamDomain.TYPE_GENERAL.code, AppPreferences.domainType)
        assertTrue(heard.isEmpty())
        assertFalse(screen.isFinishing)
    }
}
