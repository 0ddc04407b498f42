/*
 * Declares the lecture statements Room implements from these annotations. Each @Query except
 * deleteAll filters on user_id, so one device keeps several users' lectures apart. The suspend
 * functions run as coroutines, observeByOwnerAndUser returns LiveData that updates when the table
 * changes, and deleteAll is a plain blocking call.
 */
package app.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.course2.LectureEntity

/**
 * The downloaded lectures of the library database; net.sysalin.smartlearning.db.LectureDaoImpl is
 * its hand-kept implementation, whose SQL these annotations repeat. dl_status: 1 waiting,
 * 2 downloading, 4 done, 5 failed, 6 stopped.
 */
@Dao
interface LectureDao {

    /** Returns -1 when the lecture (app_no, lec_cd) is already stored. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(item: LectureEntity): Long

    /**
     * Matches the row by the entity's primary key and returns how many rows changed, 0 when none
     * matched.
     */
    @Update
    suspend fun update(item: LectureEntity): Int

    /**
     * The media key dl_mkey finds the lecture; the returned count is 0 when that user has no such
     * row.
     */
    @Query("UPDATE lectures SET dl_progress = :dlProgress, dl_status = :dlStatus WHERE dl_mkey = :dlMkey AND user_id = :userId")
    suspend fun updateProgress(dlMkey: String, dlProgress: Int, dlStatus: Int, userId: String): Int

    @Query("SELECT * FROM lectures WHERE dl_mkey = :dlMkey AND user_id = :userId")
    suspend fun findByMkeyAndUser(dlMkey: String, userId: String): LectureEntity?

    @Query("SELECT * FROM lectures WHERE app_seq_owner = :appSeqOwner AND user_id = :userId ORDER BY lec_idx ASC")
    fun observeByOwnerAndUser(appSeqOwner: String, userId: String): LiveData<List<LectureEntity>>

    @Query("SELECT * FROM lectures WHERE dl_status = 2 AND user_id = :userId")
    suspend fun findDownloadedByUser(userId: String): List<LectureEntity>

    @Query("DELETE FROM lectures WHERE app_seq_owner = :appSeqOwner AND lec_cd IN (:lectureCodes) AND user_id = :userId")
    suspend fun deleteByOwnerAndLectureCodes(appSeqOwner: String, lectureCodes: List<String>, userId: String)

    @Query("DELETE from lectures")
    fun deleteAll()

    @Query("SELECT * FROM lectures WHERE user_id = :userId")
    suspend fun findAllByUser(userId: String): List<LectureEntity>

    @Query("SELECT * FROM lectures WHERE app_seq_owner = :appSeqOwner AND user_id = :userId")
    suspend fun findByOwnerAndUser(appSeqOwner: String, userId: String): List<LectureEntity>

    /**
     * Gives the row of that status with the smallest save_time, the one stored first, or null when
     * none has it; with status 1 that is the longest-waiting lecture.
     */
    @Query("SELECT * FROM lectures WHERE dl_status = :status AND user_id = :userId ORDER BY save_time ASC LIMIT 1")
    suspend fun findOldestByStatusAndUser(status: Int, userId: String): LectureEntity?
}
