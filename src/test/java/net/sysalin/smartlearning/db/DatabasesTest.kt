/*
 * Exercises two Room databases on Robolectric's application: the app's shared library database,
 * through its course and lecture DAOs, and a read-history database that the second test builds and
 * closes itself. The first test clears old rows and inserts one course and three lectures. It then
 * checks duplicate inserts, lookups, ordering, a progress update, the joined library query and the
 * cascading delete. LiveData results are read through await, which keeps the main looper running
 * until a value arrives.
 */
package net.sysalin.smartlearning.db

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import app.course2.CourseEntity
import app.course2.LectureEntity
import app.data.notify.NotifyReadHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.sysalin.smartlearning.data.database.NotifyReadHistoryDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatabasesTest {

    private val user = "u1"
    /**
     * The course's first field, "S1", equals the owner field of every lecture built below, so the
     * join and the cascading delete tie all three lectures to this course.
     */
    private val course = CourseEntity("S1", "A1", "C1", "Course", "D1", "Dom", "B1", "Sub", "T1", "Tec", "/t.png", "2024-12-31", user)

    /**
     * Text fields carry the lecture code and numeric fields grow with idx, so every row differs;
     * for example, idx 2 gives 1002 in the third numeric argument, and the library query later
     * reports that as maxTime.
     */
    private fun lecture(code: String, idx: Int, saveTime: Long, status: Int) = LectureEntity(
        "S1", "A1", code, "name-$code", "seq-$code", idx, 1000L + idx, 2, saveTime, "err-$code", "C1",
        "10:00", 7 + idx, "agenda-$code", "mk-$code", "url-$code", status, 5 + idx, 11 + idx, 99, 3, user)

    /**
     * Registering an observer makes the LiveData active so its query runs. The loop then idles the
     * main looper every 10 ms for up to 5 s, so the posted value is delivered. If no value arrives
     * in time, the !! throws and the test fails.
     */
    private fun <T> LiveData<T>.await(): T {
        observeForever { }
        val end = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value!!
    }

    @Test
    fun courseWithLecturesIsStoredListedAndDeleted() = runBlocking {
        val db = LibraryDatabase.getDatabase(RuntimeEnvironment.getApplication())
        val courses = db.courseDao()
        val lectures = db.lectureDao()
        // The database instance outlives a test's application, so earlier tests' rows are cleared.
        withContext(Dispatchers.IO) {
            courses.deleteAll()
            lectures.deleteAll()
        }
        val l1 = lecture("L1", 2, saveTime = 300, status = 1)
        val l2 = lecture("L2", 0, saveTime = 100, status = 1)
        val l3 = lecture("L3", 1, saveTime = 200, status = 4)

        // The first insert returns row id 1. Inserting the same key again with another name
        // returns -1, and the listing below still holds the original name, so the conflicting row
        // is ignored.
        assertEquals(1L, courses.insert(course))
        assertEquals(-1L, courses.insert(course.copy(chrNm = "again")))
        listOf(l1, l2, l3).forEach { lectures.insert(it) }

        // Every column read back into its own field.
        assertEquals(listOf(course), courses.getCoursesByUserId(user))
        assertEquals(l3, lectures.findByMkeyAndUser("mk-L3", user))
        // Of the status-1 rows, L2 (saveTime 100) is older than L1 (saveTime 300), and L3 is
        // excluded by its status 4.
        assertEquals(l2, lectures.findOldestByStatusAndUser(1, user))
        // The expected order L2, L3, L1 follows idx 0, 1, 2, which is also ascending study time
        // (1000, 1001, 1002).
        assertEquals(listOf(l2, l3, l1), lectures.observeByOwnerAndUser("S1", user).await())

        // One row changes. Afterwards only L1 is listed as downloaded, so neither status-1 L2 nor
        // status-4 L3 is included.
        assertEquals(1, lectures.updateProgress("mk-L1", 37, 2, user))
        assertEquals(listOf(l1.copy(dlProgress = 37, dlStatus = 2)), lectures.findDownloadedByUser(user))

        // The library list: courses joined with their EnableLecture rows.
        val library = courses.observeEnableLectures(SimpleSQLiteQuery(
            "SELECT * FROM courses t1 INNER JOIN (SELECT app_seq_owner, MAX(study_time) AS maxTime FROM lectures " +
                "WHERE user_id = ? GROUP BY app_seq_owner) t2 ON (t1.app_seq = t2.app_seq_owner) WHERE t1.user_id = ?",
            arrayOf(user, user))).await().single()
        assertEquals(course, library.courseEntity)
        // The subquery takes MAX(study_time) per owner: 1000, 1001 and 1002 give 1002, from L1.
        assertEquals(1002L, library.maxTime)
        // lectureLists holds all three lectures of the course, whatever their status.
        assertEquals(setOf("L1", "L2", "L3"), library.lectureLists.map { it.lectureEntity!!.lecCd }.toSet())

        lectures.deleteByOwnerAndLectureCodes("S1", listOf("L1", "L2"), user)
        assertEquals(listOf(l3), lectures.findByOwnerAndUser("S1", user))
        // Deleting the course takes its lectures with it (ON DELETE CASCADE).
        courses.deleteByAppSeqAndUserId("S1", user)
        assertEquals(emptyList<LectureEntity>(), lectures.findAllByUser(user))
        assertEquals(emptyList<CourseEntity>(), courses.getCoursesByUserId(user))
    }

    @Test
    fun readDateIsInsertedThenUpdatedForADomain() = runBlocking {
        // Built by file name, separately from LibraryDatabase. The destructive fallback makes Room
        // recreate the tables instead of failing when an existing file's schema has no migration.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), NotifyReadHistoryDB::class.java, "read_history.db")
            .fallbackToDestructiveMigration()
            .build()
        withContext(Dispatchers.IO) {
            val dao = db.readHistoryDao()
            assertNull(dao.findByDomainCode("math"))
            // The entity's notice stamp is not set here, and its news stamp starts at 5.
            dao.insert(NotifyReadHistoryEntity(domainCode = "math", readNewsDateStamp = 5))
            dao.updateReadNewsDate("math", 9)
            dao.updateReadNoticeDate("math", 7)
            // Updating a domain with no row changes nothing and creates nothing, as the null
            // lookup below shows.
            dao.updateReadNoticeDate("other", 1)
            // The expected entity lists the notice stamp (7) before the news stamp (9).
            assertEquals(NotifyReadHistoryEntity("math", 7, 9), dao.findByDomainCode("math"))
            assertNull(dao.findByDomainCode("other"))
            dao.deleteAll()
            assertNull(dao.findByDomainCode("math"))
        }
        db.close()
    }
}
