/*
 * Builds and serves the SQLite database that holds one NotifyReadHistory row per domainCode, each
 * with two integer stamps. createOpenHelper gives RoomOpenHelper a delegate that creates, drops,
 * validates and opens the schema at version 2 and forwards Room's registered callbacks;
 * RoomOpenHelper decides which delegate methods run on each open. createInvalidationTracker names
 * the one table observers may watch. clearAllTables empties that table off the main thread.
 * readHistoryDao lazily creates one DAO instance that all callers share.
 */
package net.sysalin.smartlearning.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notify.NotifyReadHistoryDao;
import app.notify.NotifyReadHistoryDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for the NotifyReadHistory table, written by hand in the form Room's
 * processor gives (there is no annotation processing in this build): schema, validation,
 * invalidation tracking and the lazily built DAO.
 */
final public class NotifyReadHistoryDB_Impl extends NotifyReadHistoryDB {

    /**
     * RoomOpenHelper compares the file's stored version with this one to decide whether to create,
     * migrate or simply open.
     */
    static private final int DATABASE_VERSION = 2;

    /**
     * volatile so that a thread skipping the lock in readHistoryDao sees a fully built DAO once
     * another thread has published it.
     */
    volatile public NotifyReadHistoryDao mReadHistoryDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {

        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(DATABASE_VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotifyReadHistory` (`domainCode` TEXT NOT NULL, `readNoticeDateStamp` INTEGER NOT NULL, `readNewsDateStamp` INTEGER NOT NULL, PRIMARY KEY(`domainCode`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in the file so that the next open can check the schema
                // it finds against this one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87715f15d9fde33ef85d4d10a1cd0693')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when Room recreates the file instead of migrating it. Registered callbacks
                // are told only after the table is gone.
                _db.execSQL("DROP TABLE IF EXISTS `NotifyReadHistory`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database and the invalidation tracker are set up before user callbacks
                // run, so queries and observers made from a callback work.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // domainCode is the sole key column (position 1); both stamps are plain columns.
                final HashMap<String, TableInfo.Column> _columnsNotifyReadHistory = new HashMap<String, TableInfo.Column>(3);
                _columnsNotifyReadHistory.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotifyReadHistory.put("readNoticeDateStamp", new TableInfo.Column("readNoticeDateStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotifyReadHistory.put("readNewsDateStamp", new TableInfo.Column("readNewsDateStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyReadHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotifyReadHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotifyReadHistory = new TableInfo("NotifyReadHistory", _columnsNotifyReadHistory, _foreignKeysNotifyReadHistory, _indicesNotifyReadHistory);
                final TableInfo _existingNotifyReadHistory = TableInfo.read(_db, "NotifyReadHistory");
                // TableInfo equality covers the name, columns, foreign keys and indices. Any
                // difference, such as a nullable stamp column, fails validation, and the message
                // shows both layouts.
                if (!_infoNotifyReadHistory.equals(_existingNotifyReadHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "NotifyReadHistory(app.data.notify.NotifyReadHistoryEntity).\n"
                            + " Expected:\n" + _infoNotifyReadHistory + "\n"
                            + " Found:\n" + _existingNotifyReadHistory);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The hashes Room gives this schema, so a file written by Room for it opens as is; a file
        // holding another schema at the same version fails to open rather than be misread.
        final String identityHash = "87715f15d9fde33ef85d4d10a1cd0693";
        final String legacyHash = "d2d4cb886b2a05f016b6b2ee5d2fc699";
        // RoomOpenHelper is the callback SQLite sees. It calls into the delegate and checks the
        // stored hash against these two.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, delegate, identityHash, legacyHash);
        // A null configuration.name gives an in-memory database.
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Only NotifyReadHistory is observable. With no shadow or view tables, no other name maps
        // onto it.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "NotifyReadHistory");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `NotifyReadHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete, a full WAL checkpoint and VACUUM shrink the file. VACUUM is
            // skipped while an outer transaction is open, because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters, so its list is empty.
        _typeConvertersMap.put(NotifyReadHistoryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public NotifyReadHistoryDao readHistoryDao() {
        // Double-checked locking: the unlocked read is the fast path, and the second check inside
        // synchronized stops two threads from each building a DAO.
        if (mReadHistoryDao != null) {
            return mReadHistoryDao;
        } else {
            synchronized (this) {
                if (mReadHistoryDao == null) {
                    mReadHistoryDao = new NotifyReadHistoryDao_Impl(this);
                }
                return mReadHistoryDao;
            }
        }
    }
}
