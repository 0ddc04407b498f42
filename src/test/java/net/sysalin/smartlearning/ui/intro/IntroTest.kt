package net.sysalin.smartlearning.ui.intro

import android.view.View
import net.sysalin.smartlearning.android.AppDriver
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @Test
    fun firstStartShowsTheIntroThenOpensLogIn() = AppDriver().use { driver ->
        val intro = driver.online().start()
        assertTrue(intro.application is SysaLinApp)
        assertEquals(View.GONE, intro.findViewById<View>(R.id.permissionLayout).visibility)
        val next = driver.nextStarted()!!
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(driver.server.lastForm("init.asp") != null)
    }
}
