package repository

import app.course.HomeWithCourses
import app.result.Result
import app.user.CourseCache
import m6.w_2
import net.sysalin.smartlearning.data.model.CastResponse
import net.sysalin.smartlearning.data.model.EmptyResponse
import net.sysalin.smartlearning.data.model.FreeCourseResponse
import net.sysalin.smartlearning.data.model.LectureResponse
import net.sysalin.smartlearning.data.model.MyCourseResponse
import net.sysalin.smartlearning.data.model.PassCourseResponse
import java.util.HashMap

/**
 * Passes every call straight to CourseCache, so any caching or refresh policy lives there, not in
 * this class.
 */
class CourseRepositoryImpl(private val mainDataSource: CourseCache) : CourseRepository {

    override fun getMyCourse(params: HashMap<String, String>): w_2<Result<MyCourseResponse>> {
        return mainDataSource.getMyCourse(params)
    }

    /**
     * Both maps go through in the same order; swapping them would send the detail parameters as
     * the course parameters.
     */
    override fun getCourseDetail(params: HashMap<String, String>, detailParams: HashMap<String, String>): w_2<Result<HomeWithCourses>> {
        return mainDataSource.getCourseDetail(params, detailParams)
    }

    override fun getCastList(params: HashMap<String, String>): w_2<Result<CastResponse>> {
        return mainDataSource.getCastList(params)
    }

    override fun getFreeCourse(params: HashMap<String, String>): w_2<Result<FreeCourseResponse>> {
        return mainDataSource.getFreeCourse(params)
    }

    override fun getLectureList(params: HashMap<String, String>): w_2<Result<LectureResponse>> {
        return mainDataSource.getLectureList(params)
    }

    override fun getPassCourseList(params: HashMap<String, String>): w_2<Result<PassCourseResponse>> {
        return mainDataSource.getPassCourseList(params)
    }

    override fun putPassCourse(params: HashMap<String, String>): w_2<Result<EmptyResponse>> {
        return mainDataSource.putPassCourse(params)
    }
}
