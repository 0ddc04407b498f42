/*
 * Declares the course, lecture and pass-course requests as Rx Singles; each takes a string
 * parameter map and emits a Result.
 */
package app.user

import app.course.HomeWithCourses
import app.result.Result
import io.reactivex.Single
import net.sysalin.smartlearning.data.model.CastResponse
import net.sysalin.smartlearning.data.model.EmptyResponse
import net.sysalin.smartlearning.data.model.FreeCourseResponse
import net.sysalin.smartlearning.data.model.LectureResponse
import net.sysalin.smartlearning.data.model.MyCourseResponse
import net.sysalin.smartlearning.data.model.PassCourseResponse

/** The learning server's course calls. */
interface CourseCache {
    fun getMyCourse(params: Map<String, String>): Single<Result<MyCourseResponse>>
    /**
     * In StudyRepository, params go to the home-page request and detailParams go to the
     * course-list request.
     */
    fun getCourseDetail(params: Map<String, String>, detailParams: Map<String, String>): Single<Result<HomeWithCourses>>
    fun getCastList(params: Map<String, String>): Single<Result<CastResponse>>
    fun getFreeCourse(params: Map<String, String>): Single<Result<FreeCourseResponse>>
    fun getLectureList(params: Map<String, String>): Single<Result<LectureResponse>>
    fun getPassCourseList(params: Map<String, String>): Single<Result<PassCourseResponse>>
    /**
     * It emits an EmptyResponse, so callers act on success or error alone.
     */
    fun putPassCourse(params: Map<String, String>): Single<Result<EmptyResponse>>
}
