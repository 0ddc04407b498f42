/*
 * Room database declaration at schema version 2 with one entity, the notification read history,
 * reached through its DAO; the companion holds a shared instance slot.
 */
package net.sysalin.smartlearning.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.notify.NotifyReadHistoryDao
import app.data.notify.NotifyReadHistoryEntity

@Database(entities = [NotifyReadHistoryEntity::class], version = 2)
abstract class NotifyReadHistoryDB : RoomDatabase() {

    abstract fun readHistoryDao(): NotifyReadHistoryDao

    companion object {

        /**
         * Volatile makes a write to instance visible to other threads at once.
         */
        @Volatile
        var instance: NotifyReadHistoryDB? = null
    }

}
