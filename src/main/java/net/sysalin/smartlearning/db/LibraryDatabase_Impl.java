/*
 * Builds and manages the SQLite schema behind LibraryDatabase: a courses table, a lectures table
 * whose rows point at a course and are removed with it, and an EnableLecture view over lectures.
 * createOpenHelper hands Room a delegate that creates, drops, opens and validates that schema, and
 * it stores an identity hash in room_master_table so a later open can tell whether the file
 * matches this schema. createInvalidationTracker tells Room which tables to watch, including the
 * table the view reads from. clearAllTables empties both tables away from the main thread, and
 * each DAO accessor lazily creates one DAO per database instance.
 */
package net.sysalin.smartlearning.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.CourseDao;
import app.db.LectureDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final public class LibraryDatabase_Impl extends LibraryDatabase {

    /**
     * Schema version handed to RoomOpenHelper. An existing file with another version goes through
     * migration instead of createAllTables.
     */
    static private final int DATABASE_VERSION = 1;

    /**
     * Cached DAOs, set on the first call to their accessor. They are volatile so that the unlocked
     * null check in the accessors sees an instance fully published by another thread.
     */
    volatile public CourseDao mCourseDao;
    volatile public LectureDao mLectureDao;


    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {

        int version = DATABASE_VERSION;

        // RoomOpenHelper calls these methods while the database is being created, upgraded and
        // opened.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(version) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {

                // Thirteen non-null TEXT columns with app_seq as the sole key. Any change here
                // must be mirrored in the column map in onValidateSchema, or validation rejects
                // the file.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `courses` (`app_seq` TEXT NOT NULL, `app_no` TEXT NOT NULL, `chr_cd` TEXT NOT NULL, `chr_nm` TEXT NOT NULL, `dom_cd` TEXT NOT NULL, `dom_nm` TEXT NOT NULL, `sub_cd` TEXT NOT NULL, `sub_nm` TEXT NOT NULL, `tec_cd` TEXT NOT NULL, `tec_nm` TEXT NOT NULL, `tec_img_path` TEXT NOT NULL, `std_edt` TEXT NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`app_seq`))");

                // Lectures are keyed by the pair (app_no, lec_cd), and app_seq_owner refers to
                // courses.app_seq. Deleting a course cascades to its lectures, but only while
                // foreign keys are enabled, which onOpen does.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lectures` (`app_seq_owner` TEXT NOT NULL, `app_no` TEXT NOT NULL, `lec_cd` TEXT NOT NULL, `lec_nm` TEXT NOT NULL, `lec_seq` TEXT NOT NULL, `lec_idx` INTEGER NOT NULL, `study_time` INTEGER NOT NULL, `storage_type` INTEGER NOT NULL, `save_time` INTEGER NOT NULL, `err_msg` TEXT NOT NULL, `chr_cd` TEXT NOT NULL, `play_time` TEXT NOT NULL, `book_page` INTEGER NOT NULL, `agenda` TEXT NOT NULL, `dl_mkey` TEXT NOT NULL, `dl_url` TEXT NOT NULL, `dl_status` INTEGER NOT NULL, `dl_progress` INTEGER NOT NULL, `dl_size_mb` INTEGER NOT NULL, `dl_total_mb` INTEGER NOT NULL, `dl_retry` INTEGER NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`app_no`, `lec_cd`), FOREIGN KEY(`app_seq_owner`) REFERENCES `courses`(`app_seq`) ON UPDATE SET DEFAULT ON DELETE CASCADE )");

                // The view text must match the string in onValidateSchema character for character,
                // because views are validated by comparing their stored SQL.
                _db.execSQL("CREATE VIEW `EnableLecture` AS SELECT * FROM lectures");

                // room_master_table holds a single row at a fixed id. INSERT OR REPLACE overwrites
                // that row on each create instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d7fc89ae640a59fa268acfc21778ec1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After the schema is dropped, every registered callback is told about the
                // destructive migration. mCallbacks is null when none were registered.
                _db.execSQL("DROP TABLE IF EXISTS `courses`");
                _db.execSQL("DROP TABLE IF EXISTS `lectures`");
                _db.execSQL("DROP VIEW IF EXISTS `EnableLecture`");

                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // User callbacks run only after createAllTables has built the schema.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open handle is stored first so that base-class operations use this
                // connection. SQLite keeps foreign_keys per connection and off by default, so it
                // is switched on at every open for the lectures cascade to apply. The invalidation
                // tracker is set up before user callbacks run.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected courses columns. The fourth argument is the column's position in the
                // primary key, counting from 1, with 0 meaning not part of the key. Here only
                // app_seq is a key column.
                final HashMap<String, TableInfo.Column> _columnsCourses = new HashMap<String, TableInfo.Column>(13);
                _columnsCourses.put("app_seq", new TableInfo.Column("app_seq", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("app_no", new TableInfo.Column("app_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("chr_cd", new TableInfo.Column("chr_cd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("chr_nm", new TableInfo.Column("chr_nm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("dom_cd", new TableInfo.Column("dom_cd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("dom_nm", new TableInfo.Column("dom_nm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("sub_cd", new TableInfo.Column("sub_cd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("sub_nm", new TableInfo.Column("sub_nm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("tec_cd", new TableInfo.Column("tec_cd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("tec_nm", new TableInfo.Column("tec_nm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("tec_img_path", new TableInfo.Column("tec_img_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("std_edt", new TableInfo.Column("std_edt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourses.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourses = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourses = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCourses = new TableInfo("courses", _columnsCourses, _foreignKeysCourses, _indicesCourses);
                // TableInfo.read describes the table as it actually exists in the file. A
                // difference in columns, types, nullability, keys, foreign keys or indices returns
                // an invalid result that contains both descriptions, and checking stops at the
                // first mismatch.
                final TableInfo _existingCourses = TableInfo.read(_db, "courses");
                if (!_infoCourses.equals(_existingCourses)) {
                    return new RoomOpenHelper.ValidationResult(false, "courses(net.sysalin.smartlearning.db.entity.CourseEntity).\n"
                            + " Expected:\n" + _infoCourses + "\n"
                            + " Found:\n" + _existingCourses);
                }
                final HashMap<String, TableInfo.Column> _columnsLectures = new HashMap<String, TableInfo.Column>(22);
                _columnsLectures.put("app_seq_owner", new TableInfo.Column("app_seq_owner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Key positions 1 and 2 follow the PRIMARY KEY(app_no, lec_cd) order. Swapping
                // them would no longer match the created table.
                _columnsLectures.put("app_no", new TableInfo.Column("app_no", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("lec_cd", new TableInfo.Column("lec_cd", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("lec_nm", new TableInfo.Column("lec_nm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("lec_seq", new TableInfo.Column("lec_seq", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("lec_idx", new TableInfo.Column("lec_idx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("study_time", new TableInfo.Column("study_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("storage_type", new TableInfo.Column("storage_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("save_time", new TableInfo.Column("save_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("err_msg", new TableInfo.Column("err_msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("chr_cd", new TableInfo.Column("chr_cd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("play_time", new TableInfo.Column("play_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("book_page", new TableInfo.Column("book_page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("agenda", new TableInfo.Column("agenda", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("dl_mkey", new TableInfo.Column("dl_mkey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("dl_url", new TableInfo.Column("dl_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("dl_status", new TableInfo.Column("dl_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("dl_progress", new TableInfo.Column("dl_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("dl_size_mb", new TableInfo.Column("dl_size_mb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("dl_total_mb", new TableInfo.Column("dl_total_mb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("dl_retry", new TableInfo.Column("dl_retry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLectures.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLectures = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are the referenced table, the delete action, the update action,
                // the local columns and the referenced columns. These line up with ON DELETE
                // CASCADE and ON UPDATE SET DEFAULT in the CREATE TABLE.
                _foreignKeysLectures.add(new TableInfo.ForeignKey("courses", "CASCADE", "SET DEFAULT", Arrays.asList("app_seq_owner"), Arrays.asList("app_seq")));
                final HashSet<TableInfo.Index> _indicesLectures = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLectures = new TableInfo("lectures", _columnsLectures, _foreignKeysLectures, _indicesLectures);
                final TableInfo _existingLectures = TableInfo.read(_db, "lectures");
                if (!_infoLectures.equals(_existingLectures)) {
                    return new RoomOpenHelper.ValidationResult(false, "lectures(net.sysalin.smartlearning.db.entity.LectureEntity).\n"
                            + " Expected:\n" + _infoLectures + "\n"
                            + " Found:\n" + _existingLectures);
                }
                // The expected SQL repeats the CREATE VIEW statement exactly, since any textual
                // difference fails validation.
                final ViewInfo _infoEnableLecture = new ViewInfo("EnableLecture", "CREATE VIEW `EnableLecture` AS SELECT * FROM lectures");
                final ViewInfo _existingEnableLecture = ViewInfo.read(_db, "EnableLecture");
                if (!_infoEnableLecture.equals(_existingEnableLecture)) {
                    return new RoomOpenHelper.ValidationResult(false, "EnableLecture(net.sysalin.smartlearning.db.entity.EnableLecture).\n"
                            + " Expected:\n" + _infoEnableLecture + "\n"
                            + " Found:\n" + _existingEnableLecture);
                }

                // Reached only when both tables and the view all matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // Must equal the hash that createAllTables writes into room_master_table. RoomOpenHelper
        // compares the stored value with identityHash and also accepts legacyHash.
        final String identityHash = "6d7fc89ae640a59fa268acfc21778ec1";
        final String legacyHash = "e4b0939fae790dee4abda955535cfd62";
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, delegate, identityHash, legacyHash);
        // The RoomOpenHelper becomes the callback of the SQLite helper built by the configured
        // factory. Opening the named database therefore routes create, upgrade and open through
        // the delegate above.
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {

        // There are no shadow tables. The view map ties EnableLecture to lectures, so a write to
        // lectures also notifies observers of the view.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(1);
        final HashSet<String> set = new HashSet<String>(1);
        set.add("lectures");
        viewTables.put("enablelecture", set);

        // courses and lectures are the tables whose changes are tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "courses", "lectures");
    }

    @Override
    public void clearAllTables() {

        // The deletes and VACUUM below are blocking, so calls from the main thread are rejected.
        super.assertNotMainThread();

        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            // Foreign key checks are deferred until commit. Deleting courses before lectures
            // therefore cannot fail partway, and once both tables are empty nothing is left to
            // violate at commit.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `courses`");
            _db.execSQL("DELETE FROM `lectures`");
            super.setTransactionSuccessful();
        } finally {
            // These steps sit in finally, so they run even when a delete throws. The checkpoint
            // flushes the write-ahead log, and its cursor is closed at once.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when a caller's outer
            // transaction is still open after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs type converters, so each maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CourseDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LectureDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public CourseDao courseDao() {
        // The first check skips locking once the DAO exists. The second check, inside the lock,
        // stops two threads from each creating one.
        if (mCourseDao != null) {
            return mCourseDao;
        } else {
            synchronized (this) {
                if (mCourseDao == null) {
                    mCourseDao = new net.sysalin.smartlearning.db.CourseDao(this);
                }
                return mCourseDao;
            }
        }
    }

    @Override
    public LectureDao lectureDao() {
        // Same double-checked creation as courseDao, for the lecture DAO.
        if (mLectureDao != null) {
            return mLectureDao;
        } else {
            synchronized (this) {
                if (mLectureDao == null) {
                    mLectureDao = new LectureDaoImpl(this);
                }
                return mLectureDao;
            }
        }
    }
}
