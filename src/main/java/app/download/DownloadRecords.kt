package app.download

import app.course2.CourseEntity
import app.course2.LectureEntity
import app.db.DownloadCourseRepository
import app.db.LectureRepository
import app.preferences.AppPreferences

// The database steps of the download service's queue, on the repositories of DownloadRepositories.

/** The new row id, or -1 when a course with that app_seq is already stored. */
suspend fun insertCourse(repository: DownloadCourseRepository, entity: CourseEntity): Long = repository.dao.insert(entity)

/** The new row id, or -1 when the lecture (app_no, lec_cd) is already stored. */
suspend fun insertLecture(repository: LectureRepository, lecture: LectureEntity): Long = repository.insert(lecture)

/**
 * Passes the course and the lecture codes straight to the repository. hasLectures can then tell
 * whether the course still has any lectures, before deleteAppSequences removes it.
 */
suspend fun deleteByLecCds(repository: LectureRepository, appSequence: String, lectureCodes: List<String>) =
    repository.deleteByLecCds(appSequence, lectureCodes)

/** Whether the course still has lectures of the signed-in user. */
suspend fun hasLectures(repository: LectureRepository, appSequence: String): Boolean = repository.hasLectures(appSequence)

/** Deletes the signed-in user's courses (their lectures go with them). */
suspend fun deleteAppSequences(repository: DownloadCourseRepository, appSequences: List<String?>) =
    repository.dao.deleteByAppSeqsAndUserId(appSequences.filterNotNull(), AppPreferences.instance.userId)
