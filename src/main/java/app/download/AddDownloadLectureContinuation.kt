package app.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.course2.CourseEntity
import app.course2.LectureEntity
import app.db.DownloadRepositories
import net.sysalin.smartlearning.service.DownloadService

/**
 * Stores the course if given, marks each lecture status 1 and stores it, then starts the download
 * loop.
 */
suspend fun DownloadService.addDownloadLecture(group: CourseEntity?, lectures: List<LectureEntity>) {
    if (group != null) {
        val repository = DownloadRepositories.courseRepository
        val rowsCount = withContext(Dispatchers.IO) {
            insertCourse(repository = repository, entity = group)
        }
        // -1 means the course is already stored (a later download from the same course); its row
        // is updated, since deleting it would take its downloaded lectures with it (CASCADE).
        if (rowsCount == -1L) {
            withContext(Dispatchers.IO) {
                repository.dao.update(group)
            }
        }
    }

    val repository = DownloadRepositories.lectureRepository
    lectures.forEach {
        // Status is set before the insert so the row is saved as 1.
        it.dlStatus = 1
        withContext(Dispatchers.IO) {
            insertLecture(repository, it)
        }
    }

    // The running flag ensures message 0 is sent only when no loop is already active.
    if (!DownloadService.running) {
        DownloadService.running = true
        handler.sendEmptyMessage(0)
    }
}
