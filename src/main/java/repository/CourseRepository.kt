package repository

import app.course.HomeWithCourses
import app.result.Result
import m6.w_2
import net.sysalin.smartlearning.data.model.CastResponse
import net.sysalin.smartlearning.data.model.EmptyResponse
import net.sysalin.smartlearning.data.model.FreeCourseResponse
import net.sysalin.smartlearning.data.model.LectureResponse
import net.sysalin.smartlearning.data.model.MyCourseResponse
import net.sysalin.smartlearning.data.model.PassCourseResponse
import java.util.HashMap

/**
 * Course queries and updates; each takes a string map of request parameters and returns a w_2
 * stream of Result.
 */
interface CourseRepository {
    fun getMyCourse(params: HashMap<String, String>): w_2<Result<MyCourseResponse>>
    /**
     * Takes two separate maps because the detail request needs its own parameters besides the
     * course ones.
     */
    fun getCourseDetail(params: HashMap<String, String>, detailParams: HashMap<String, String>): w_2<Result<HomeWithCourses>>
    fun getCastList(params: HashMap<String, String>): w_2<Result<CastResponse>>
    fun getFreeCourse(params: HashMap<String, String>): w_2<Result<FreeCourseResponse>>
    fun getLectureList(params: HashMap<String, String>): w_2<Result<LectureResponse>>
    fun getPassCourseList(params: HashMap<String, String>): w_2<Result<PassCourseResponse>>
    /**
     * The only write here; success carries an EmptyResponse with no payload.
     */
    fun putPassCourse(params: HashMap<String, String>): w_2<Result<EmptyResponse>>
}
