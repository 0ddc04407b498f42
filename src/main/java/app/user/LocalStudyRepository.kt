/*
 * Implements each CourseSource call by passing its map unchanged to the injected ApiService
 * request of the same name. The response is then turned into a Result through toResult with a
 * freshly built error mapper.
 */
package app.user

import app.model.StringProvider
import app.result.ErrorMapperImpl
import app.result.toResult
import net.sysalin.smartlearning.net.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [CourseSource] over the learning server; the server's result codes map to errors as the notice
 * api does, which gives a locked member its own error.
 */
class LocalStudyRepository(private val stringProvider: StringProvider) : CourseSource, KoinComponent {
    /**
     * Injected by Koin on first use, so building the repository does not need the service to be
     * ready.
     */
    private val apiService: ApiService by inject()

    /**
     * A getter, so each request builds its own ErrorMapperImpl from stringProvider and 0.
     */
    private val errorMapper get() = ErrorMapperImpl(stringProvider, 0)

    /**
     * Every method below has this shape; adding a call means a new ApiService method and the same
     * toResult step.
     */
    override fun init(map: Map<String, String>) = apiService.init(map).toResult(errorMapper)
    override fun login(map: Map<String, String>) = apiService.login(map).toResult(errorMapper)
    override fun autoLogin(map: Map<String, String>) = apiService.autoLogin(map).toResult(errorMapper)
    override fun logout(map: Map<String, String>) = apiService.logout(map).toResult(errorMapper)
    override fun checkPassword(map: Map<String, String>) = apiService.checkPassword(map).toResult(errorMapper)
    override fun getMyDevice(map: Map<String, String>) = apiService.getMyDevice(map).toResult(errorMapper)
    override fun registerMyDevice(map: Map<String, String>) = apiService.registerMyDevice(map).toResult(errorMapper)
    override fun deleteDevice(map: Map<String, String>) = apiService.deleteDevice(map).toResult(errorMapper)
    override fun getNoticeList(map: Map<String, String>) = apiService.getNoticeList(map).toResult(errorMapper)
    override fun getTeacherNews(map: Map<String, String>) = apiService.getTeacherNews(map).toResult(errorMapper)
    override fun getNotes(map: Map<String, String>) = apiService.getNotes(map).toResult(errorMapper)
}
