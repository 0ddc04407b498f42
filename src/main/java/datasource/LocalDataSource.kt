/*
 * Declares local storage for per-domain news and notice read stamps, for cached library lectures
 * and for the last-check time. The suspend members must be called from a coroutine.
 */
package datasource

import app.course2.LectureEntity
import app.data.notify.NotifyReadHistoryEntity

interface LocalDataSource {

    suspend fun getReadHistory(domainCode: String): NotifyReadHistoryEntity

    fun insertOrUpdateNewsReadDate(domainCode: String, stamp: Long)

    fun insertOrUpdateNoticeReadDate(domainCode: String, currentTimeMillis: Long)

    suspend fun getLibraryHistory(): List<LectureEntity>

    suspend fun clearLibraryHistory()

    suspend fun clearLibraryCache()

    fun setLastCheckTime(lastCheckTime: Long)

    fun clearNotifyReadHistory()
}
