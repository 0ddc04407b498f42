/*
 * Calls Repository and CourseRepository, resolved from the app's Koin global context, against a
 * LearningServer started for each test. Each test's server base URL goes into the
 * "learning.server" system property before any call. Logging in takes two steps: init returns a
 * request key, then login sends it with the encrypted id and password. Each call blocks and yields
 * Result.Success, or Result.Error whose ErrorEntity type and message the tests check.
 */
package repository

import app.preferences.encryptString
import app.result.CodedError
import app.result.ErrorEntity
import app.result.LockedError
import app.result.NoticeError
import app.result.Result
import learningserver.LearningServer
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.data.model.LoginResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The repositories, as the app's Koin wires them, against the learning-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoryServerTest {
    private lateinit var server: LearningServer
    /**
     * Both getters resolve from Koin on every access, so no repository is fetched before the
     * property is set.
     */
    private val repository get() = GlobalContext.get().get<Repository>()
    private val courses get() = GlobalContext.get().get<CourseRepository>()

    @Before
    fun startServer() {
        server = LearningServer().start()
        // Set after start so the base URL exists, and cleared in stopServer after the server
        // stops.
        System.setProperty("learning.server", server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("learning.server")
    }

    private fun login(id: String, password: String): Result<LoginResponse> {
        val init = repository.init(mapOf("app_key" to "YOUR_APP_KEY", "os_nm" to "Android")).blockingGet()
        // The cast throws if init returns an error, so login always receives a request key.
        val reqKey = (init as Result.Success).data.reqKey
        return repository.login(mapOf(
            "req_key" to reqKey, "mem_id" to encryptString(id)!!, "mem_pwd" to encryptString(password)!!, "mem_gbn" to "sysalin"
        )).blockingGet()
    }

    /**
     * Asks for the first page of 9 courses, starting at position 0.
     */
    private fun myCourses(accKey: String) =
        courses.getMyCourse(mapOf("acc_key" to accKey, "sort" to "1", "kbn_cds" to "2", "item_pos" to "0", "item_per_page" to "9")).blockingGet()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun memberLogsInAndFetchesTheStudyList() {
        val login = login("student01", "pass1234!") as Result.Success
        val list = myCourses(login.data.accKey)
        assertTrue(list is Result.Success && list.data.myCourses.isNotEmpty())
    }

    @Test
    fun loginErrorsComeBackAsTheScreensExpect() {
        val wrong = (login("student01", "wrong") as Result.Error).errorEntity
        // A wrong password becomes a CodedError of kind COMMON_PASSWORD_MISMATCH, carrying the
        // app's mismatch message. A locked account becomes LockedError.
        assertTrue(wrong is CodedError && wrong.kind == CodedError.COMMON_PASSWORD_MISMATCH)
        assertEquals(string(R.string.message_pwd_mismatch_please_input_again), wrong.message)
        assertEquals(LockedError, (login("locked01", "locked123") as Result.Error).errorEntity)
    }

    @Test
    fun expiredSessionAndDroppedConnectionBecomeErrors() {
        val accKey = (login("student01", "pass1234!") as Result.Success).data.accKey
        // After the server expires sessions, the old key yields a NoticeError asking to restart
        // the app. Once the server is stopped, the same call yields a NetworkError.
        server.expireSessions()
        val expired = (myCourses(accKey) as Result.Error).errorEntity
        assertTrue(expired is NoticeError)
        assertEquals(string(R.string.message_request_failed_please_re_start_application), expired.message)

        server.stop()
        val dropped = (myCourses(accKey) as Result.Error).errorEntity
        assertTrue(dropped is ErrorEntity.NetworkError)
        assertEquals(string(R.string.message_please_check_network), dropped.message)
    }
}
