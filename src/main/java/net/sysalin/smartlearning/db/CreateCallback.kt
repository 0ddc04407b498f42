/*
 * Room database callback whose onCreate just forwards to the base class, adding no setup.
 */
package net.sysalin.smartlearning.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
    }
}
