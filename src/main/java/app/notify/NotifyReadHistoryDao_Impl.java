/*
 * Stores, per domain code, the time stamps up to which notices and news have been read. The
 * constructor prepares one insertion adapter and three shared statements on the given database.
 * The write methods bind a statement, run it between beginTransaction and
 * setTransactionSuccessful, and clean up in finally, while findByDomainCode maps the single
 * matching row into an entity. updateReadNoticeDate and updateReadNewsDate share updateDate and
 * differ only in the statement they pass.
 */
package app.notify;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.notify.NotifyReadHistoryEntity;

/**
 * Room DAO implementation of NotifyReadHistoryDao, written by hand in the form Room's processor
 * gives. Every method blocks, so callers run it off the main thread; each write is its own
 * transaction.
 */
public final class NotifyReadHistoryDao_Impl implements NotifyReadHistoryDao {
    private final RoomDatabase __db;

    /**
     * Because of INSERT OR REPLACE, inserting an existing domainCode overwrites that row's two
     * stamps instead of failing.
     */
    private final EntityInsertionAdapter<NotifyReadHistoryEntity> __insertionAdapterOfNotifyReadHistoryEntity;

    /**
     * Shared statements are compiled once and reused; acquire hands out the cached one when it is
     * free, and each acquire here is paired with a release in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfUpdateReadNoticeDate;

    private final SharedSQLiteStatement __preparedStmtOfUpdateReadNewsDate;

    public NotifyReadHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotifyReadHistoryEntity = new EntityInsertionAdapter<NotifyReadHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NotifyReadHistory` (`domainCode`,`readNoticeDateStamp`,`readNewsDateStamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotifyReadHistoryEntity value) {
                // Binding order follows the column list of createQuery: domainCode at 1, notice
                // stamp at 2, news stamp at 3.
                stmt.bindString(1, value.getDomainCode());
                stmt.bindLong(2, value.getReadNoticeDateStamp());
                stmt.bindLong(3, value.getReadNewsDateStamp());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from NotifyReadHistory";
            }
        };
        this.__preparedStmtOfUpdateReadNoticeDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE NotifyReadHistory SET readNoticeDateStamp = ? WHERE domainCode = ?";
            }
        };
        this.__preparedStmtOfUpdateReadNewsDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE NotifyReadHistory SET readNewsDateStamp = ? WHERE domainCode = ?";
            }
        };
    }

    @Override
    public void insert(final NotifyReadHistoryEntity item) {
        // Throws when called from within a suspending Room transaction, whose connection this
        // blocking call must not use.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotifyReadHistoryEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception from
            // insert rolls the insert back.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, so the statement returns to the shared cache
            // even when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public NotifyReadHistoryEntity findByDomainCode(final String domainCode) {
        // The query comes from Room's pool; the release in finally returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NotifyReadHistory WHERE domainCode = ?", 1);
        _statement.bindString(1, domainCode);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, so the reads below do not depend on the table's
            // column order; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
            final int _cursorIndexOfReadNoticeDateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "readNoticeDateStamp");
            final int _cursorIndexOfReadNewsDateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "readNewsDateStamp");
            // The key is unique, so at most one row comes back; none gives null.
            if (_cursor.moveToFirst()) {
                return new NotifyReadHistoryEntity(_cursor.getString(_cursorIndexOfDomainCode),
                        _cursor.getLong(_cursorIndexOfReadNoticeDateStamp),
                        _cursor.getLong(_cursorIndexOfReadNewsDateStamp));
            }
            return null;
        } finally {
            // Both are closed in finally, so an exception while reading leaves neither the cursor
            // nor the query open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateReadNoticeDate(final String domainCode, final long dateStamp) {
        updateDate(__preparedStmtOfUpdateReadNoticeDate, domainCode, dateStamp);
    }

    @Override
    public void updateReadNewsDate(final String domainCode, final long dateStamp) {
        updateDate(__preparedStmtOfUpdateReadNewsDate, domainCode, dateStamp);
    }

    // Binds the stamp at 1 and the domain code at 2, in the order of the statements' text.
    private void updateDate(final SharedSQLiteStatement statement, final String domainCode, final long dateStamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        _stmt.bindLong(1, dateStamp);
        _stmt.bindString(2, domainCode);
        __db.beginTransaction();
        try {
            // For a domainCode with no row this changes nothing and inserts nothing, so the row
            // has to be inserted first.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            statement.release(_stmt);
        }
    }
}
