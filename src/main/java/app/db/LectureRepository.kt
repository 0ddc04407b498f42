package app.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.course2.LectureEntity
import app.preferences.AppPreferences

/**
 * Every query except insert and update is scoped to the user id read from AppPreferences at call
 * time, so results follow whoever is signed in when the call runs.
 */
class LectureRepository(private val lectureDao: LectureDao) {

    companion object {
        @Volatile
        private var instance: LectureRepository? = null
    }

    /**
     * Each call switches to Dispatchers.IO, so callers on the main thread can invoke these suspend
     * functions without blocking it.
     */
    suspend fun insert(lecture: LectureEntity): Long = withContext(Dispatchers.IO) { lectureDao.insert(lecture) }

    suspend fun update(lecture: LectureEntity): Int = withContext(Dispatchers.IO) { lectureDao.update(lecture) }

    suspend fun updateProgress(lecCd: String, status: Int, file: Int): Int =
        withContext(Dispatchers.IO) {
            lectureDao.updateProgress(
                lecCd,
                status,
                file,
                userId = AppPreferences.instance.userId
            )
        }

    suspend fun deleteByLecCds(userId: String, lectureCodes: List<String>): Unit = withContext(Dispatchers.IO) {
        // The userId parameter is passed positionally, but the named userId argument comes from
        // AppPreferences, so the DAO receives both values.
        lectureDao.deleteByLecCds(userId, lectureCodes, userId = AppPreferences.instance.userId)
    }

    suspend fun getLecture(lecCd: String): LectureEntity? = withContext(Dispatchers.IO) {
        lectureDao.getLecture(lecCd, userId = AppPreferences.instance.userId)
    }

    suspend fun findDownloading(): List<LectureEntity> = withContext(Dispatchers.IO) {
        lectureDao.findDownloading(userId = AppPreferences.instance.userId)
    }

    suspend fun getNextWaitLecture(): LectureEntity? = withContext(Dispatchers.IO) {
        // Passes 1 as the first argument to getNextWaitLecture; the result is nullable, so callers
        // must handle null when no lecture is returned.
        lectureDao.getNextWaitLecture(1, userId = AppPreferences.instance.userId)
    }

    suspend fun hasLectures(lecCd: String): Boolean = withContext(Dispatchers.IO) {
        // True only when the DAO returns at least one row for this code and the current user.
        lectureDao.hasLectures(lecCd, userId = AppPreferences.instance.userId).isNotEmpty()
    }
}
