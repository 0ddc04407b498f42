/*
 * Implements LocalDataSource with two Room databases and AppPreferences. Read stamps live in
 * read_history.db, library data lives in LibraryDatabase, and the last-check time is kept in
 * preferences. The read-stamp writes and clearNotifyReadHistory start their own coroutines on
 * Dispatchers.IO and return at once, so callers do not wait for the change to be stored. The
 * suspend methods do their work before they return.
 */
package datasource

import androidx.room.Room
import app.course2.LectureEntity
import app.data.notify.NotifyReadHistoryEntity
import app.preferences.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.data.database.NotifyReadHistoryDB
import net.sysalin.smartlearning.db.LibraryDatabase

class LocalDataSourceImpl : LocalDataSource {

    /**
     * Reuses the shared NotifyReadHistoryDB.instance when it is set. Otherwise it builds a
     * database while holding a lock on NotifyReadHistoryDB and stores it, so later instances reuse
     * it. With fallbackToDestructiveMigration, a schema change that has no migration drops and
     * recreates the stored stamps.
     */
    private val notifyReadHistoryDb = NotifyReadHistoryDB.instance
        ?: synchronized(NotifyReadHistoryDB) {
            val instance = Room.databaseBuilder(
                SysaLinApp.appContext.applicationContext,
                NotifyReadHistoryDB::class.java,
                "read_history.db"
            )
                .fallbackToDestructiveMigration()
                .build()

            NotifyReadHistoryDB.instance = instance
            instance
        }

    private val libraryDatabase: LibraryDatabase = LibraryDatabase.getDatabase(SysaLinApp.appContext)

    override fun insertOrUpdateNewsReadDate(domainCode: String, stamp: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            // Looking the row up first lets an existing domain be updated in place, which keeps
            // its notice stamp. A domain with no row is inserted with only the news stamp set.
            if(notifyReadHistoryDb.readHistoryDao().findByDomainCode(domainCode) != null) {
                notifyReadHistoryDb.readHistoryDao().updateReadNewsDate(domainCode, stamp)
            } else {
                notifyReadHistoryDb.readHistoryDao().insert(NotifyReadHistoryEntity(domainCode = domainCode, readNewsDateStamp = stamp))
            }
        }
    }

    /**
     * When the domain has no row, this returns a new entity with default stamps, so callers never
     * receive null. The query itself runs on Dispatchers.IO.
     */
    override suspend fun getReadHistory(domainCode: String): NotifyReadHistoryEntity {
        return withContext(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                val reads = notifyReadHistoryDb.readHistoryDao().findByDomainCode(domainCode)
                reads ?: NotifyReadHistoryEntity(domainCode = domainCode)
            }
        }
    }

    override fun insertOrUpdateNoticeReadDate(domainCode: String, readDateStamp: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            // Uses the same lookup, then update or insert, as the news method, but writes the
            // notice stamp.
            if(notifyReadHistoryDb.readHistoryDao().findByDomainCode(domainCode) != null) {
                notifyReadHistoryDb.readHistoryDao().updateReadNoticeDate(domainCode, readDateStamp)
            } else {
                notifyReadHistoryDb.readHistoryDao().insert(NotifyReadHistoryEntity(domainCode = domainCode, readNoticeDateStamp = readDateStamp))
            }
        }
    }

    override suspend fun getLibraryHistory(): List<LectureEntity> {
        // Returns only the lectures stored for the userId currently held in AppPreferences.
        val userId = AppPreferences.instance.userId
        return libraryDatabase.lectureDao().findAllByUser(userId)
    }

    override suspend fun clearLibraryHistory() {
        // Empties the course table only. Lectures are removed by clearLibraryCache.
        libraryDatabase.courseDao().deleteAll()
    }

    override suspend fun clearLibraryCache() {
        libraryDatabase.lectureDao().deleteAll()
    }

    override fun setLastCheckTime(lastCheckTime: Long) {
        AppPreferences.instance.readNoteDateStamp = lastCheckTime
    }

    override fun clearNotifyReadHistory() {
        CoroutineScope(Dispatchers.IO).launch {
            // Deletes the stamps for every domain, then resets readNoteDateStamp, the preference
            // that setLastCheckTime writes, to 0.
            notifyReadHistoryDb.readHistoryDao().deleteAll()
            AppPreferences.instance.readNoteDateStamp = 0
        }

    }
}
