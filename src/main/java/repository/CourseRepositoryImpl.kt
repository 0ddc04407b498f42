/*
 * Implements CourseRepository by forwarding every call, with its arguments unchanged, to one
 * CourseCache and returning that object's Single as it is. Nothing here adds caching, threading or
 * error handling. So scheduling, retries and any cached results depend entirely on CourseCache,
 * and changes to that behaviour belong there rather than in this class.
 */
package repository

import app.course.HomeWithCourses
import app.result.Result
import app.user.CourseCache
import io.reactivex.Single
import net.sysalin.smartlearning.data.model.CastResponse
import net.sysalin.smartlearning.data.model.EmptyResponse
import net.sysalin.smartlearning.data.model.FreeCourseResponse
import net.sysalin.smartlearning.data.model.LectureResponse
import net.sysalin.smartlearning.data.model.MyCourseResponse
import net.sysalin.smartlearning.data.model.PassCourseResponse

/**
 * The only collaborator, used by both the read calls and the single write.
 */
class CourseRepositoryImpl(private val mainDataSource: CourseCache) : CourseRepository {

    override fun getMyCourse(params: Map<String, String>): Single<Result<MyCourseResponse>> {
        return mainDataSource.getMyCourse(params)
    }

    /**
     * Both maps are forwarded in the same order they were received, so swapping the arguments at a
     * call site would send the wrong parameters.
     */
    override fun getCourseDetail(params: Map<String, String>, detailParams: Map<String, String>): Single<Result<HomeWithCourses>> {
        return mainDataSource.getCourseDetail(params, detailParams)
    }

    override fun getCastList(params: Map<String, String>): Single<Result<CastResponse>> {
        return mainDataSource.getCastList(params)
    }

    override fun getFreeCourse(params: Map<String, String>): Single<Result<FreeCourseResponse>> {
        return mainDataSource.getFreeCourse(params)
    }

    override fun getLectureList(params: Map<String, String>): Single<Result<LectureResponse>> {
        return mainDataSource.getLectureList(params)
    }

    override fun getPassCourseList(params: Map<String, String>): Single<Result<PassCourseResponse>> {
        return mainDataSource.getPassCourseList(params)
    }

    /**
     * The write goes through the same CourseCache object as the reads, so any cached pass-course
     * list there is the one this call can affect.
     */
    override fun putPassCourse(params: Map<String, String>): Single<Result<EmptyResponse>> {
        return mainDataSource.putPassCourse(params)
    }
}
