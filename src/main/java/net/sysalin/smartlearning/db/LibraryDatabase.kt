package net.sysalin.smartlearning.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.CourseDao
import app.db.LectureDao
import app.course2.CourseEntity
import app.course2.LectureEntity
import app.course2.LectureView

/**
 * Version 1 with no migrations added; changing an entity or the view needs a version bump and a
 * migration or the database will fail to open.
 */
@Database(
    entities = [CourseEntity::class, LectureEntity::class],
    version = 1,
    views = [LectureView::class])
abstract class LibraryDatabase : RoomDatabase() {
    abstract fun courseDao(): CourseDao
    abstract fun lectureDao(): LectureDao

    companion object {
        @Volatile
        private var INSTANCE: LibraryDatabase? = null

        fun getDatabase(context: Context): LibraryDatabase {
            // Double-checked locking: the fast path reads the volatile field without a lock, and a
            // second caller that queued on the lock while the first built the database finds
            // INSTANCE set when it rechecks inside.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // applicationContext keeps the process-wide database from holding an Activity;
                // every caller opens the same "studyhub-db" file.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    LibraryDatabase::class.java,
                    "studyhub-db")
                    .addCallback(CreateCallback())
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
