package com.bratetix.sdk.media

import com.bratetix.sdk.media.util.ErrorCodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The error texts the app shows for SDK codes (DownloadService, StartDownloadTask, PlayerErrorListener). */
@RunWith(RobolectricTestRunner::class)
class ErrorCodesTest {
    // ErrorCodes keeps the context of its first caller for the life of the process; each test
    // starts as a fresh process would.
    @Before
    @After
    fun forgetInstance() {
        // Clears the private static instance by reflection. If the field is renamed, this throws
        // NoSuchFieldException.
        ErrorCodes::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun text(code: Int) = ErrorCodes.getInstance(RuntimeEnvironment.getApplication()).getErrorString(code)

    @Test
    fun errorCodeComesBackInTheDeviceLanguage() {
        RuntimeEnvironment.setQualifiers("ko")
        assertEquals("서버에 연결할 수 없습니다.\n네트워크를 확인 후 재시도 해 주세요.", text(-4105))
        RuntimeEnvironment.setQualifiers("ja")
        assertEquals("サーバーに接続できません。\nインターネット接続状況を確認してください。", text(-4105))
        // "fr" has no texts of its own, so the English text comes back.
        RuntimeEnvironment.setQualifiers("fr")
        assertEquals("Cannot connect to server.\nPlease try again after checking network status.", text(-4105))
    }

    @Test
    fun drmAndPlayCallbackCodesShareTheStorageTexts() {
        RuntimeEnvironment.setQualifiers("en")
        assertEquals("Time expired (%s)", text(-9643))
        assertEquals("Time expired (%s)", text(-10643))
    }

    @Test
    fun unknownCodeGetsTheGeneralText() {
        RuntimeEnvironment.setQualifiers("en")
        // -1007 has no text of its own, so it gets the same text as -1000.
        assertEquals(text(-1000), text(-1007))
    }
}
