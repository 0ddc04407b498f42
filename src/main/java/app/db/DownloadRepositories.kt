package app.db

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SupportSQLiteQuery
import app.course2.CourseEntity
import app.course2.CourseLectureLibrary
import app.preferences.AppPreferences
import dao.CourseDao
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.db.LibraryDatabase

/**
 * The process-wide repositories of the downloaded courses and lectures, both on the one
 * LibraryDatabase. `instance` and LectureRepository.instance are the same lecture repository.
 */
object DownloadRepositories {
    /**
     * The database is opened on first use of either repository, not when this object loads, so
     * SysaLinApp.appContext must be ready by then.
     */
    private val database: LibraryDatabase by lazy { LibraryDatabase.getDatabase(SysaLinApp.appContext) }

    val lectureRepository: LectureRepository by lazy { LectureRepository(database.lectureDao()) }

    /**
     * This is a getter over the lazy property, so both names yield one instance and neither
     * creates a second.
     */
    val instance: LectureRepository get() = lectureRepository

    val courseRepository: DownloadCourseRepository by lazy { DownloadCourseRepository(database.courseDao()) }
}

/** The downloaded courses of the signed-in user. */
class DownloadCourseRepository(val dao: CourseDao) {

    /** The library list: the caller's query over courses, each with its EnableLecture rows. */
    fun getCourses(query: SupportSQLiteQuery): LiveData<List<CourseLectureLibrary>> = dao.observeEnableLectures(query)

    /** The courses the filter chips are built from. */
    suspend fun getFilterCourses(): List<CourseEntity> = dao.getCoursesByUserId(AppPreferences.instance.userId)
}
