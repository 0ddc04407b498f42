/*
 * Gives Room access to NotifyReadHistory rows, which are looked up by domain code and hold the
 * stamps of when notices and news were last read.
 */
package app.notify

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.notify.NotifyReadHistoryEntity

@Dao
interface NotifyReadHistoryDao {

    /**
     * REPLACE overwrites a row that clashes on a unique key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: NotifyReadHistoryEntity)

    @Query("DELETE from NotifyReadHistory")
    fun deleteAll()

    /**
     * Returns null when no row has the code; if several rows match, only the first is returned.
     */
    @Query("SELECT * FROM NotifyReadHistory WHERE domainCode = :domainCode")
    fun findByDomainCode(domainCode: String): NotifyReadHistoryEntity?

    @Query("UPDATE NotifyReadHistory SET readNoticeDateStamp = :dateStamp WHERE domainCode = :domainCode")
    fun updateReadNoticeDate(domainCode: String, dateStamp: Long)

    /**
     * Like the notice update, this changes nothing when no row has the code, so a row must be
     * inserted before either stamp can be set.
     */
    @Query("UPDATE NotifyReadHistory SET readNewsDateStamp = :dateStamp WHERE domainCode = :domainCode")
    fun updateReadNewsDate(domainCode: String, dateStamp: Long)
}
