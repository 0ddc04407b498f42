/*
 * Implements CourseCache by forwarding each parameter map to an ApiService request and turning its
 * response into a Result. getCourseDetail alone combines two requests into one HomeWithCourses. As
 * in LocalStudyRepository, the ApiService is injected on first use and a fresh error mapper is
 * built per request.
 */
package app.user

import app.course.HomeWithCourses
import app.model.StringProvider
import app.result.ErrorMapperImpl
import app.result.Result
import app.result.toResult
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import net.sysalin.smartlearning.data.model.HomeResponse
import net.sysalin.smartlearning.data.model.MyCourseResponse
import net.sysalin.smartlearning.net.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** [CourseCache] over the learning server. */
class StudyRepository(private val stringProvider: StringProvider) : CourseCache, KoinComponent {
    private val apiService: ApiService by inject()

    private val errorMapper get() = ErrorMapperImpl(stringProvider, 0)

    /**
     * getCourseDetail reuses this for its course half, so both paths map errors the same way.
     */
    override fun getMyCourse(params: Map<String, String>) = apiService.getMyCourse(params).toResult(errorMapper)

    /** The home page and the member's courses, fetched together; the first failure is the result. */
    override fun getCourseDetail(params: Map<String, String>, detailParams: Map<String, String>): Single<Result<HomeWithCourses>> =
        Single.zip(
            apiService.getHomeInfo(params).toResult(errorMapper),
            getMyCourse(detailParams),
            BiFunction<Result<HomeResponse>, Result<MyCourseResponse>, Result<HomeWithCourses>> { home, courses ->
                when {
                    // When both calls fail, the home-page error is the one returned.
                    home is Result.Error -> Result.Error(errorEntity = home.errorEntity)
                    // A course failure with a successful home page still fails the whole result,
                    // and the home data is dropped.
                    courses is Result.Error -> Result.Error(errorEntity = courses.errorEntity)
                    else -> Result.Success(HomeWithCourses((home as Result.Success).data, (courses as Result.Success).data))
                }
            })

    /**
     * getCasts backs getCastList; the other methods keep their interface names.
     */
    override fun getCastList(params: Map<String, String>) = apiService.getCasts(params).toResult(errorMapper)
    override fun getFreeCourse(params: Map<String, String>) = apiService.getFreeCourse(params).toResult(errorMapper)
    override fun getLectureList(params: Map<String, String>) = apiService.getLectureList(params).toResult(errorMapper)
    override fun getPassCourseList(params: Map<String, String>) = apiService.getPassCourseList(params).toResult(errorMapper)
    override fun putPassCourse(params: Map<String, String>) = apiService.putPassCourse(params).toResult(errorMapper)
}
