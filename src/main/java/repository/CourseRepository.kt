/*
 * Defines the course data contract: a set of reads, plus a single write, putPassCourse, whose
 * result carries only an EmptyResponse. CourseRepositoryImpl is the implementation in this code.
 */
package repository

import app.course.HomeWithCourses
import app.result.Result
import io.reactivex.Single
import net.sysalin.smartlearning.data.model.CastResponse
import net.sysalin.smartlearning.data.model.EmptyResponse
import net.sysalin.smartlearning.data.model.FreeCourseResponse
import net.sysalin.smartlearning.data.model.LectureResponse
import net.sysalin.smartlearning.data.model.MyCourseResponse
import net.sysalin.smartlearning.data.model.PassCourseResponse

/**
 * Course queries and updates; each takes a string map of request parameters and returns a Single
 * stream of Result.
 */
interface CourseRepository {
    fun getMyCourse(params: Map<String, String>): Single<Result<MyCourseResponse>>
    /**
     * Takes two separate maps, and the implementation passes both through without merging them.
     */
    fun getCourseDetail(params: Map<String, String>, detailParams: Map<String, String>): Single<Result<HomeWithCourses>>
    fun getCastList(params: Map<String, String>): Single<Result<CastResponse>>
    fun getFreeCourse(params: Map<String, String>): Single<Result<FreeCourseResponse>>
    fun getLectureList(params: Map<String, String>): Single<Result<LectureResponse>>
    fun getPassCourseList(params: Map<String, String>): Single<Result<PassCourseResponse>>
    /**
     * Success or failure shows only through the Result wrapper, since no payload comes back.
     */
    fun putPassCourse(params: Map<String, String>): Single<Result<EmptyResponse>>
}
