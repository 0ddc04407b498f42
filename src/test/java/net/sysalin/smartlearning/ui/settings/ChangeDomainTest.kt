/*
 * Tests the exam domain picker opened from the settings row. Screens holds the main tabs and the
 * settings rows, so the test can check that a new domain is stored in AppPreferences, that the
 * home tab requests its data again with that dom_cd, and that the settings summary shows the
 * domain's label. Picking the current domain leaves the screen open and nothing changes.
 */
package net.sysalin.smartlearning.ui.settings

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityChangeDomainBinding
import app.model.ExamDomain
import app.preferences.AppPreferences
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.ui.settings.Screens.Companion.idle
import net.sysalin.smartlearning.ui.settings.domain.ChangeDomainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Exam domain, from the settings screen's row: a tap stores the new domain, and the screens that
 * list by domain (the main screen's home tab, the settings screen's row) reload for it.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeDomainTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own Screens.
     */
    private val path = Screens()

    @After
    fun close() = path.close()

    /**
     * The row is named rowNotice, but it is the one that opens ChangeDomainActivity.
     */
    private fun openDomains(): ChangeDomainActivity = path.open(path.rows.rowNotice, ChangeDomainActivity::class.java)

    /**
     * Reads the binding from the root view in the content frame.
     */
    private fun binding(screen: ChangeDomainActivity) =
        DataBindingUtil.getBinding<ActivityChangeDomainBinding>(screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!

    @Test
    fun pickingAnotherDomainStoresItAndTheScreensReloadForIt() {
        val screen = openDomains()
        assertEquals(View.VISIBLE, binding(screen).generalCheck.visibility)
        assertEquals(View.GONE, binding(screen).fireCheck.visibility)
        // At the start, general is the stored domain, so only its check mark shows.
        assertNotNull(binding(screen).generalCheck.drawable)

        assertReadable(binding(screen).fireLayout, ExamDomain.TYPE_FIRE.label)
        binding(screen).fireLayout.performClick()
        // Runs pending work so that the tap's effects are visible to the checks below.
        idle()
        assertEquals(ExamDomain.TYPE_FIRE.code, AppPreferences.domainType)
        assertTrue(screen.isFinishing)
        // The home tab's reload is confirmed by the dom_cd in its next home/main.asp request.
        path.tabs.waitUntil("the home tab's reload") { path.tabs.server.lastForm("home/main.asp")?.get("dom_cd") == ExamDomain.TYPE_FIRE.code }
        assertEquals(ExamDomain.TYPE_FIRE.label, path.rows.tvWifiSummary.text.toString())

        // Reopened, the picker marks the new domain.
        val again = binding(openDomains())
        assertEquals(View.VISIBLE, again.fireCheck.visibility)
        assertEquals(View.GONE, again.generalCheck.visibility)
    }

    @Test
    fun pickingTheSameDomainChangesNothing() {
        val screen = openDomains()
        assertReadable(binding(screen).generalLayout, ExamDomain.TYPE_GENERAL.label)
        binding(screen).generalLayout.performClick()
        idle()
        assertEquals(ExamDomain.TYPE_GENERAL.code, AppPreferences.domainType)
        // Picking the current domain leaves the picker open.
        assertFalse(screen.isFinishing)
        assertEquals(ExamDomain.TYPE_GENERAL.label, path.rows.tvWifiSummary.text.toString())
    }
}
