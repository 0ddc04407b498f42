/*
 * Wraps the lecture DAO so each suspend call runs on the IO dispatcher and returns the DAO's
 * result. Every call except insert and update passes the current user id, read from AppPreferences
 * when the call runs, so those queries and writes act only on that user's rows. getLectures is the
 * only method that is not suspend.
 */
package app.db

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.course2.LectureEntity
import app.preferences.AppPreferences

class LectureRepository(private val lectureDao: LectureDao) {

    companion object {
        /**
         * A getter, so each access reads DownloadRepositories.lectureRepository again instead of
         * keeping the first value.
         */
        val instance: LectureRepository get() = DownloadRepositories.lectureRepository
    }

    suspend fun insert(lecture: LectureEntity): Long = withContext(Dispatchers.IO) { lectureDao.insert(lecture) }

    suspend fun update(lecture: LectureEntity): Int = withContext(Dispatchers.IO) { lectureDao.update(lecture) }

    /**
     * Returns the Int the DAO reports for the progress update.
     */
    suspend fun updateProgress(lecCd: String, status: Int, file: Int): Int =
        withContext(Dispatchers.IO) {
            lectureDao.updateProgress(
                lecCd,
                status,
                file,
                userId = AppPreferences.instance.userId
            )
        }

    suspend fun deleteByLecCds(appSeqOwner: String, lectureCodes: List<String>): Unit = withContext(Dispatchers.IO) {
        lectureDao.deleteByOwnerAndLectureCodes(appSeqOwner, lectureCodes, userId = AppPreferences.instance.userId)
    }

    suspend fun getLecture(lecCd: String): LectureEntity? = withContext(Dispatchers.IO) {
        lectureDao.findByMkeyAndUser(lecCd, userId = AppPreferences.instance.userId)
    }

    suspend fun findDownloading(): List<LectureEntity> = withContext(Dispatchers.IO) {
        lectureDao.findDownloadedByUser(userId = AppPreferences.instance.userId)
    }

    suspend fun getNextWaitLecture(): LectureEntity? = withContext(Dispatchers.IO) {
        // The oldest waiting (status 1) lecture; the result is nullable, so callers must handle
        // null when no lecture is returned.
        lectureDao.findOldestByStatusAndUser(1, userId = AppPreferences.instance.userId)
    }

    /**
     * Passes lecCd as the owner key; an empty result gives false, and one or more lectures give
     * true.
     */
    suspend fun hasLectures(lecCd: String): Boolean = withContext(Dispatchers.IO) {
        lectureDao.findByOwnerAndUser(lecCd, userId = AppPreferences.instance.userId).isNotEmpty()
    }

    /**
     * Not switched to IO here; the user id is fixed when this is called, so a later user change
     * needs a new call.
     */
    fun getLectures(appSeq: String): LiveData<List<LectureEntity>> =
        lectureDao.observeByOwnerAndUser(appSeq, AppPreferences.instance.userId)
}
