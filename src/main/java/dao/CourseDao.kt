package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import app.course2.CourseEntity
import app.course2.CourseLectureLibrary
import app.course2.LectureView

/**
 * The downloaded courses of the library database; net.sysalin.smartlearning.db.CourseDao is its
 * hand-kept implementation, whose SQL these annotations repeat.
 */
@Dao
interface CourseDao {

    /**
     * Clears the courses of every user, not just one.
     */
    @Query("DELETE from courses")
    fun deleteAll()

    /** Returns -1 when a course with that app_seq is already stored. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: CourseEntity): Long

    @Query("SELECT * FROM courses WHERE user_id = :userId")
    suspend fun getCoursesByUserId(userId: String): List<CourseEntity>

    /**
     * With REPLACE, a row that clashes with the updated one on a unique key is deleted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entity: CourseEntity)

    /**
     * An empty appSeqs list deletes nothing, and only rows of the given user are removed.
     */
    @Query("DELETE FROM courses WHERE app_seq IN (:appSeqs) AND user_id = :userId")
    suspend fun deleteByAppSeqsAndUserId(appSeqs: List<String>, userId: String)

    @Query("DELETE FROM courses WHERE app_seq == :appSeq AND user_id = :userId")
    suspend fun deleteByAppSeqAndUserId(appSeq: String, userId: String)

    /** The query must return the courses' columns (app_seq at least) and may return maxTime. */
    @Transaction
    @RawQuery(observedEntities = [LectureView::class])
    fun observeEnableLectures(query: SupportSQLiteQuery): LiveData<List<CourseLectureLibrary>>
}
