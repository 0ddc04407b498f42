/*
 * Stores, reads and deletes course rows in a Room `courses` table, and joins courses to their
 * lectures from the `EnableLecture` table. Insert, update and the two targeted deletes run as
 * suspending work through CoroutinesRoom.execute, and each opens its own transaction inside the
 * Callable. deleteAll runs blocking on the caller's thread. observeEnableLectures runs a
 * caller-supplied query in a transaction. It collects the distinct app_seq keys and passes them to
 * the relationship loader, which fills each key's LectureView list in place before the rows become
 * CourseLectureLibrary results. Shared statements are acquired and released around each use, so
 * one compiled statement serves repeated calls.
 */
package net.sysalin.smartlearning.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course2.CourseEntity;
import app.course2.CourseLectureLibrary;
import app.course2.LectureEntity;
import app.course2.LectureView;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Each instance is bound to one RoomDatabase. Every adapter and shared statement below is built
 * once in the constructor and reused for the instance's whole lifetime.
 */
public final class CourseDao implements dao.CourseDao {
    /**
     * Database behind every transaction, query and statement compile in this class; it also
     * supplies the invalidation tracker that drives observeEnableLectures.
     */
    public final RoomDatabase __db;

    /**
     * Insert adapter using INSERT OR IGNORE. A row that would break a table constraint is skipped
     * rather than replacing the stored course, and insertAndReturnId then reports -1 instead of a
     * rowid.
     */
    public final EntityInsertionAdapter<CourseEntity> __insertionAdapterOfCourseEntity;

    /**
     * Update adapter that rewrites all thirteen columns of the row whose app_seq equals the
     * entity's own app_seq. With OR REPLACE, a constraint conflict caused by the new values
     * removes the conflicting row instead of failing the update.
     */
    public final EntityDeletionOrUpdateAdapter<CourseEntity> __updateAdapterOfCourseEntity;

    /**
     * Shared compiled DELETE keyed by both app_seq and user_id, so a course row goes only when
     * both values match.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByAppSeqAndUser;

    /**
     * Shared compiled DELETE with no WHERE clause; it empties the whole courses table.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds the insert adapter, the update adapter and the two shared delete statements against
     * the given database. No SQL is compiled here: each createQuery is consulted only when its
     * statement is first acquired, and the compiled statement is then cached by the holder.
     */
    public CourseDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCourseEntity = new EntityInsertionAdapter<CourseEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indices in bind below: app_seq is
                // placeholder 1 and user_id is placeholder 13.
                return "INSERT OR IGNORE INTO `courses` (`app_seq`,`app_no`,`chr_cd`,`chr_nm`,`dom_cd`,`dom_nm`,`sub_cd`,`sub_nm`,`tec_cd`,`tec_nm`,`tec_img_path`,`std_edt`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseEntity value) {
                if (value.appSeq == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.appSeq);
                }
                if (value.appNo == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.appNo);
                }
                if (value.chrCd == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.chrCd);
                }
                if (value.chrNm == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.chrNm);
                }
                if (value.domCd == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.domCd);
                }
                if (value.domNm == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.domNm);
                }
                if (value.subCd == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.subCd);
                }
                if (value.subNm == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.subNm);
                }
                if (value.tecCd == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.tecCd);
                }
                if (value.tecNm == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.tecNm);
                }
                if (value.tecImgPath == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.tecImgPath);
                }
                if (value.stdEdt == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.stdEdt);
                }
                if (value.userId == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.userId);
                }
            }
        };
        // Delete adapter is constructed but never kept.
        new EntityDeletionOrUpdateAdapter<CourseEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `courses` WHERE `app_seq` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseEntity value) {
                if (value.appSeq == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.appSeq);
                }
            }
        };
        this.__updateAdapterOfCourseEntity = new EntityDeletionOrUpdateAdapter<CourseEntity>(__db) {
            @Override
            public String createQuery() {
                // The fourteenth placeholder in the WHERE clause takes the same app_seq as the
                // first. The row is therefore found by its current key, and the key column is
                // written back with that same value.
                return "UPDATE OR REPLACE `courses` SET `app_seq` = ?,`app_no` = ?,`chr_cd` = ?,`chr_nm` = ?,`dom_cd` = ?,`dom_nm` = ?,`sub_cd` = ?,`sub_nm` = ?,`tec_cd` = ?,`tec_nm` = ?,`tec_img_path` = ?,`std_edt` = ?,`user_id` = ? WHERE `app_seq` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseEntity value) {
                if (value.appSeq == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.appSeq);
                }
                if (value.appNo == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.appNo);
                }
                if (value.chrCd == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.chrCd);
                }
                if (value.chrNm == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.chrNm);
                }
                if (value.domCd == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.domCd);
                }
                if (value.domNm == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.domNm);
                }
                if (value.subCd == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.subCd);
                }
                if (value.subNm == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.subNm);
                }
                if (value.tecCd == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.tecCd);
                }
                if (value.tecNm == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.tecNm);
                }
                if (value.tecImgPath == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.tecImgPath);
                }
                if (value.stdEdt == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.stdEdt);
                }
                if (value.userId == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.userId);
                }
                // If appSeq is null, the WHERE clause becomes app_seq = NULL, which SQL never
                // counts as true, so such an entity updates no row.
                if (value.appSeq == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.appSeq);
                }
            }
        };
        this.__preparedStmtOfDeleteByAppSeqAndUser = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // In SQLite, `==` and `=` both mean equality, so both conditions are plain
                // equality tests. A null bound for either argument makes that condition never
                // match, and nothing is deleted.
                final String _query = "DELETE FROM courses WHERE app_seq == ? AND user_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Because there is no user filter, every user's stored courses are removed, not
                // only the current user's.
                final String _query = "DELETE from courses";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; this method discards that
            // count.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Without an earlier setTransactionSuccessful, endTransaction rolls the delete back,
            // so an exception leaves the table unchanged.
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Object insert(final CourseEntity entity, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    long _result = __insertionAdapterOfCourseEntity.insertAndReturnId(entity);
                    // Reached only when the insert did not throw; if it is skipped, endTransaction
                    // in finally rolls the insert back.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getCoursesByUserId(final String userId,
            Continuation<? super List<CourseEntity>> $completion) {
        final String _sql = "SELECT * FROM courses WHERE user_id = ?";
        // The query object comes from Room's pool, sized for one argument; it is returned to the
        // pool in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // This bind has no null branch, unlike the other binds in this class, so callers are
        // expected to pass a non-null id.
        _statement.bindString(_argIndex, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CourseEntity>>() {
            public List<CourseEntity> call() throws Exception {
                // With false for maybeCopy, the cursor returned by the database is walked
                // directly, without first copying it into memory.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved once, before the loop. getColumnIndexOrThrow
                    // fails at once if the result lacks an expected column, instead of reading
                    // from a wrong position.
                    final int _cursorIndexOfAppSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "app_seq");
                    final int _cursorIndexOfAppNo = CursorUtil.getColumnIndexOrThrow(_cursor, "app_no");
                    final int _cursorIndexOfChrCd = CursorUtil.getColumnIndexOrThrow(_cursor, "chr_cd");
                    final int _cursorIndexOfChrNm = CursorUtil.getColumnIndexOrThrow(_cursor, "chr_nm");
                    final int _cursorIndexOfDomCd = CursorUtil.getColumnIndexOrThrow(_cursor, "dom_cd");
                    final int _cursorIndexOfDomNm = CursorUtil.getColumnIndexOrThrow(_cursor, "dom_nm");
                    final int _cursorIndexOfSubCd = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_cd");
                    final int _cursorIndexOfSubNm = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_nm");
                    final int _cursorIndexOfTecCd = CursorUtil.getColumnIndexOrThrow(_cursor, "tec_cd");
                    final int _cursorIndexOfTecNm = CursorUtil.getColumnIndexOrThrow(_cursor, "tec_nm");
                    final int _cursorIndexOfTecImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tec_img_path");
                    final int _cursorIndexOfStdEdt = CursorUtil.getColumnIndexOrThrow(_cursor, "std_edt");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    // Presizing the list with the cursor's row count avoids regrowth; for 40
                    // matching courses the list starts with capacity 40.
                    final List<CourseEntity> _result = new ArrayList<CourseEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CourseEntity _item;
                        final String _tmpAppSeq;
                        // Each column is read through an isNull check, so a NULL in the row
                        // becomes null in the entity rather than whatever getString would return.
                        if (_cursor.isNull(_cursorIndexOfAppSeq)) {
                            _tmpAppSeq = null;
                        } else {
                            _tmpAppSeq = _cursor.getString(_cursorIndexOfAppSeq);
                        }
                        final String _tmpAppNo;
                        if (_cursor.isNull(_cursorIndexOfAppNo)) {
                            _tmpAppNo = null;
                        } else {
                            _tmpAppNo = _cursor.getString(_cursorIndexOfAppNo);
                        }
                        final String _tmpChrCd;
                        if (_cursor.isNull(_cursorIndexOfChrCd)) {
                            _tmpChrCd = null;
                        } else {
                            _tmpChrCd = _cursor.getString(_cursorIndexOfChrCd);
                        }
                        final String _tmpChrNm;
                        if (_cursor.isNull(_cursorIndexOfChrNm)) {
                            _tmpChrNm = null;
                        } else {
                            _tmpChrNm = _cursor.getString(_cursorIndexOfChrNm);
                        }
                        final String _tmpDomCd;
                        if (_cursor.isNull(_cursorIndexOfDomCd)) {
                            _tmpDomCd = null;
                        } else {
                            _tmpDomCd = _cursor.getString(_cursorIndexOfDomCd);
                        }
                        final String _tmpDomNm;
                        if (_cursor.isNull(_cursorIndexOfDomNm)) {
                            _tmpDomNm = null;
                        } else {
                            _tmpDomNm = _cursor.getString(_cursorIndexOfDomNm);
                        }
                        final String _tmpSubCd;
                        if (_cursor.isNull(_cursorIndexOfSubCd)) {
                            _tmpSubCd = null;
                        } else {
                            _tmpSubCd = _cursor.getString(_cursorIndexOfSubCd);
                        }
                        final String _tmpSubNm;
                        if (_cursor.isNull(_cursorIndexOfSubNm)) {
                            _tmpSubNm = null;
                        } else {
                            _tmpSubNm = _cursor.getString(_cursorIndexOfSubNm);
                        }
                        final String _tmpTecCd;
                        if (_cursor.isNull(_cursorIndexOfTecCd)) {
                            _tmpTecCd = null;
                        } else {
                            _tmpTecCd = _cursor.getString(_cursorIndexOfTecCd);
                        }
                        final String _tmpTecNm;
                        if (_cursor.isNull(_cursorIndexOfTecNm)) {
                            _tmpTecNm = null;
                        } else {
                            _tmpTecNm = _cursor.getString(_cursorIndexOfTecNm);
                        }
                        final String _tmpTecImgPath;
                        if (_cursor.isNull(_cursorIndexOfTecImgPath)) {
                            _tmpTecImgPath = null;
                        } else {
                            _tmpTecImgPath = _cursor.getString(_cursorIndexOfTecImgPath);
                        }
                        final String _tmpStdEdt;
                        if (_cursor.isNull(_cursorIndexOfStdEdt)) {
                            _tmpStdEdt = null;
                        } else {
                            _tmpStdEdt = _cursor.getString(_cursorIndexOfStdEdt);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        // The constructor arguments follow the table's column order, from app_seq
                        // first to user_id last, which must stay in step with the CourseEntity
                        // constructor.
                        _item = new CourseEntity(_tmpAppSeq,_tmpAppNo,_tmpChrCd,_tmpChrNm,_tmpDomCd,_tmpDomNm,_tmpSubCd,_tmpSubNm,_tmpTecCd,_tmpTecNm,_tmpTecImgPath,_tmpStdEdt,_tmpUserId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query both happen even if
                    // mapping a row throws; release hands the query object back to Room's pool for
                    // reuse.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final CourseEntity entity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfCourseEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByAppSeqsAndUserId(final List<String> appSeqs, final String userId,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM courses WHERE app_seq IN (");
                final int _inputSize = appSeqs.size();
                // appendPlaceholders writes one `?` per element, separated by commas, so the
                // placeholder count always equals appSeqs.size().
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(") AND user_id = ");
                _stringBuilder.append("?");
                final String _sql = _stringBuilder.toString();
                // Compiled fresh on each call rather than taken from a shared holder, because the
                // statement text changes with the list length.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Keys are bound in list order starting at position 1. A null key is bound as NULL
                // and can never match in the IN test.
                for (String _item : appSeqs) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex ++;
                }
                // Setting the index to one past the list size places userId on the final
                // placeholder, independently of how the loop left the counter.
                _argIndex = 1 + _inputSize;
                if (userId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, userId);
                }
                // The transaction begins only after all binding is done, so just the DELETE itself
                // runs inside it and is rolled back if it throws.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByAppSeqAndUserId(final String appSeq, final String userId,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // acquire hands back the cached compiled statement when it is not already in use.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAppSeqAndUser.acquire();
                int _argIndex = 1;
                if (appSeq == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, appSeq);
                }
                // Position 2 is the user_id placeholder in the shared DELETE text.
                _argIndex = 2;
                if (userId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, userId);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByAppSeqAndUser.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<CourseLectureLibrary>> observeEnableLectures(final SupportSQLiteQuery query) {
        return __db.getInvalidationTracker().createLiveData(new String[]{"EnableLecture"}, true, new Callable<List<CourseLectureLibrary>>() {
            @Override
            public List<CourseLectureLibrary> call() throws Exception {
                // The transaction keeps the main query and the lecture query reading one
                // consistent database state, so lecture lists match the course rows they are
                // attached to.
                __db.beginTransaction();
                try {
                    // Passing true for maybeCopy lets DBUtil copy the result into memory before it
                    // is walked; the cursor is walked twice below.
                    final Cursor _cursor = DBUtil.query(__db, query, true, null);
                    try {
                        final int _cursorIndexOfMaxTime = CursorUtil.getColumnIndex(_cursor, "maxTime");
                        final int _cursorIndexOfAppSeq = CursorUtil.getColumnIndex(_cursor, "app_seq");
                        final int _cursorIndexOfAppNo = CursorUtil.getColumnIndex(_cursor, "app_no");
                        final int _cursorIndexOfChrCd = CursorUtil.getColumnIndex(_cursor, "chr_cd");
                        final int _cursorIndexOfChrNm = CursorUtil.getColumnIndex(_cursor, "chr_nm");
                        final int _cursorIndexOfDomCd = CursorUtil.getColumnIndex(_cursor, "dom_cd");
                        final int _cursorIndexOfDomNm = CursorUtil.getColumnIndex(_cursor, "dom_nm");
                        final int _cursorIndexOfSubCd = CursorUtil.getColumnIndex(_cursor, "sub_cd");
                        final int _cursorIndexOfSubNm = CursorUtil.getColumnIndex(_cursor, "sub_nm");
                        final int _cursorIndexOfTecCd = CursorUtil.getColumnIndex(_cursor, "tec_cd");
                        final int _cursorIndexOfTecNm = CursorUtil.getColumnIndex(_cursor, "tec_nm");
                        final int _cursorIndexOfTecImgPath = CursorUtil.getColumnIndex(_cursor, "tec_img_path");
                        final int _cursorIndexOfStdEdt = CursorUtil.getColumnIndex(_cursor, "std_edt");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
                        // Map from app_seq to that course's lecture list. The first pass only
                        // records the distinct keys with empty lists, so several rows sharing one
                        // app_seq end up sharing one list.
                        final ArrayMap<String, ArrayList<LectureView>> _collectionEnableLecture = new ArrayMap<String, ArrayList<LectureView>>();
                        while (_cursor.moveToNext()) {
                            // The key is read with no -1 or null check, so the caller's query is
                            // expected to include an app_seq column.
                            final String _tmpKey = _cursor.getString(_cursorIndexOfAppSeq);
                            if (_collectionEnableLecture.get(_tmpKey) == null) {
                                _collectionEnableLecture.put(_tmpKey, new ArrayList<LectureView>());
                            }
                        }
                        // Rewinds to before the first row, so the second loop starts again from
                        // the top after the key-collecting pass has reached the end.
                        _cursor.moveToPosition(-1);
                        // Fills every list in the map in place before any result object exists;
                        // the results then take those same list objects, not copies.
                        __fetchRelationshipEnableLectureAsappEnableLectorEnableCouseLesCouseEntities_1(_collectionEnableLecture);
                        // The second pass builds one result per cursor row, so duplicate app_seq
                        // rows produce separate results that share a lecture list.
                        final List<CourseLectureLibrary> _result = new ArrayList<CourseLectureLibrary>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final CourseLectureLibrary _item;
                            final long _tmpMaxTime;
                            // A query with no maxTime column gives 0 for every row instead of
                            // failing.
                            if (_cursorIndexOfMaxTime == -1) {
                                _tmpMaxTime = 0;
                            } else {
                                _tmpMaxTime = _cursor.getLong(_cursorIndexOfMaxTime);
                            }
                            final CourseEntity _tmpCourse;
                            // When every course column is either absent or NULL, for example in a
                            // row from an outer join that found no course, the course is left null
                            // rather than built as an entity full of nulls.
                            if ((_cursorIndexOfAppSeq == -1 || _cursor.isNull(_cursorIndexOfAppSeq)) && (_cursorIndexOfAppNo == -1 || _cursor.isNull(_cursorIndexOfAppNo)) && (_cursorIndexOfChrCd == -1 || _cursor.isNull(_cursorIndexOfChrCd)) && (_cursorIndexOfChrNm == -1 || _cursor.isNull(_cursorIndexOfChrNm)) && (_cursorIndexOfDomCd == -1 || _cursor.isNull(_cursorIndexOfDomCd)) && (_cursorIndexOfDomNm == -1 || _cursor.isNull(_cursorIndexOfDomNm)) && (_cursorIndexOfSubCd == -1 || _cursor.isNull(_cursorIndexOfSubCd)) && (_cursorIndexOfSubNm == -1 || _cursor.isNull(_cursorIndexOfSubNm)) && (_cursorIndexOfTecCd == -1 || _cursor.isNull(_cursorIndexOfTecCd)) && (_cursorIndexOfTecNm == -1 || _cursor.isNull(_cursorIndexOfTecNm)) && (_cursorIndexOfTecImgPath == -1 || _cursor.isNull(_cursorIndexOfTecImgPath)) && (_cursorIndexOfStdEdt == -1 || _cursor.isNull(_cursorIndexOfStdEdt)) && (_cursorIndexOfUserId == -1 || _cursor.isNull(_cursorIndexOfUserId))) {
                                _tmpCourse = null;
                            } else {
                                final String _tmpAppSeq;
                                if (_cursorIndexOfAppSeq == -1 || _cursor.isNull(_cursorIndexOfAppSeq)) {
                                    _tmpAppSeq = null;
                                } else {
                                    _tmpAppSeq = _cursor.getString(_cursorIndexOfAppSeq);
                                }
                                final String _tmpAppNo;
                                if (_cursorIndexOfAppNo == -1 || _cursor.isNull(_cursorIndexOfAppNo)) {
                                    _tmpAppNo = null;
                                } else {
                                    _tmpAppNo = _cursor.getString(_cursorIndexOfAppNo);
                                }
                                final String _tmpChrCd;
                                if (_cursorIndexOfChrCd == -1 || _cursor.isNull(_cursorIndexOfChrCd)) {
                                    _tmpChrCd = null;
                                } else {
                                    _tmpChrCd = _cursor.getString(_cursorIndexOfChrCd);
                                }
                                final String _tmpChrNm;
                                if (_cursorIndexOfChrNm == -1 || _cursor.isNull(_cursorIndexOfChrNm)) {
                                    _tmpChrNm = null;
                                } else {
                                    _tmpChrNm = _cursor.getString(_cursorIndexOfChrNm);
                                }
                                final String _tmpDomCd;
                                if (_cursorIndexOfDomCd == -1 || _cursor.isNull(_cursorIndexOfDomCd)) {
                                    _tmpDomCd = null;
                                } else {
                                    _tmpDomCd = _cursor.getString(_cursorIndexOfDomCd);
                                }
                                final String _tmpDomNm;
                                if (_cursorIndexOfDomNm == -1 || _cursor.isNull(_cursorIndexOfDomNm)) {
                                    _tmpDomNm = null;
                                } else {
                                    _tmpDomNm = _cursor.getString(_cursorIndexOfDomNm);
                                }
                                final String _tmpSubCd;
                                if (_cursorIndexOfSubCd == -1 || _cursor.isNull(_cursorIndexOfSubCd)) {
                                    _tmpSubCd = null;
                                } else {
                                    _tmpSubCd = _cursor.getString(_cursorIndexOfSubCd);
                                }
                                final String _tmpSubNm;
                                if (_cursorIndexOfSubNm == -1 || _cursor.isNull(_cursorIndexOfSubNm)) {
                                    _tmpSubNm = null;
                                } else {
                                    _tmpSubNm = _cursor.getString(_cursorIndexOfSubNm);
                                }
                                final String _tmpTecCd;
                                if (_cursorIndexOfTecCd == -1 || _cursor.isNull(_cursorIndexOfTecCd)) {
                                    _tmpTecCd = null;
                                } else {
                                    _tmpTecCd = _cursor.getString(_cursorIndexOfTecCd);
                                }
                                final String _tmpTecNm;
                                if (_cursorIndexOfTecNm == -1 || _cursor.isNull(_cursorIndexOfTecNm)) {
                                    _tmpTecNm = null;
                                } else {
                                    _tmpTecNm = _cursor.getString(_cursorIndexOfTecNm);
                                }
                                final String _tmpTecImgPath;
                                if (_cursorIndexOfTecImgPath == -1 || _cursor.isNull(_cursorIndexOfTecImgPath)) {
                                    _tmpTecImgPath = null;
                                } else {
                                    _tmpTecImgPath = _cursor.getString(_cursorIndexOfTecImgPath);
                                }
                                final String _tmpStdEdt;
                                if (_cursorIndexOfStdEdt == -1 || _cursor.isNull(_cursorIndexOfStdEdt)) {
                                    _tmpStdEdt = null;
                                } else {
                                    _tmpStdEdt = _cursor.getString(_cursorIndexOfStdEdt);
                                }
                                final String _tmpUserId;
                                if (_cursorIndexOfUserId == -1 || _cursor.isNull(_cursorIndexOfUserId)) {
                                    _tmpUserId = null;
                                } else {
                                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                                }
                                _tmpCourse = new CourseEntity(_tmpAppSeq,_tmpAppNo,_tmpChrCd,_tmpChrNm,_tmpDomCd,_tmpDomNm,_tmpSubCd,_tmpSubNm,_tmpTecCd,_tmpTecNm,_tmpTecImgPath,_tmpStdEdt,_tmpUserId);
                            }
                            // Fetches the list the relationship loader filled for this row's key,
                            // falling back to a new empty list so the result never carries a null
                            // list.
                            ArrayList<LectureView> _tmpCollectionEnableLecture = _collectionEnableLecture.get(_cursor.getString(_cursorIndexOfAppSeq));
                            if (_tmpCollectionEnableLecture == null) {
                                _tmpCollectionEnableLecture = new ArrayList<LectureView>();
                            }
                            // Each result pairs the course (possibly null), the maxTime value and
                            // the shared lecture list.
                            _item = new CourseLectureLibrary(_tmpCourse, _tmpMaxTime, _tmpCollectionEnableLecture);
                            _result.add(_item);
                        }
                        // Reached only when both passes finished without throwing; otherwise
                        // endTransaction below ends the transaction without marking it successful.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Loads EnableLecture rows whose app_seq_owner is a key of the map and appends one LectureView
     * per row to that key's list, in cursor order. Rows whose owner has no list in the map are
     * ignored. The lists are changed in place, so the caller sees the results through the map it
     * passed, and keys with no matching rows keep their empty lists.
     */
    public final void __fetchRelationshipEnableLectureAsappEnableLectorEnableCouseLesCouseEntities_1(
            final ArrayMap<String, ArrayList<LectureView>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty map would produce `IN ()` with no arguments, so the method returns before
        // building any SQL.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks of 999 keys.
        if (_map.size() > 999) {
            // For 2,500 keys the loop below recurses with batches of 999, 999 and then the last
            // 502, and each recursive call takes the single-query path further down. The bound
            // keeps each IN list within SQLite's long-standing default limit of 999 bound
            // parameters.
            ArrayMap<String, ArrayList<LectureView>> _tmpInnerMap = new ArrayMap<String, ArrayList<LectureView>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The batch maps hold the same list objects as _map, so rows appended during
                // recursion land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipEnableLectureAsappEnableLectorEnableCouseLesCouseEntities_1(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<LectureView>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the final partial batch; without this step, any keys after the last full group
            // of 999 would never be fetched.
            if (_tmpIndex > 0) {
                __fetchRelationshipEnableLectureAsappEnableLectorEnableCouseLesCouseEntities_1(_tmpInnerMap);
            }
            // All batches have been handled by the recursive calls, so the single-query path below
            // must not run for the full map.
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `app_seq_owner`,`app_no`,`lec_cd`,`lec_nm`,`lec_seq`,`lec_idx`,`study_time`,`storage_type`,`save_time`,`err_msg`,`chr_cd`,`play_time`,`book_page`,`agenda`,`dl_mkey`,`dl_url`,`dl_status`,`dl_progress`,`dl_size_mb`,`dl_total_mb`,`dl_retry`,`user_id` FROM `EnableLecture` WHERE `app_seq_owner` IN (");
        final int _inputSize = __mapKeySet.size();
        // One placeholder is written per key, so the IN list always has exactly as many slots as
        // the map has keys.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Only the IN keys are bound, so the argument count equals the key count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the key set's iteration order starting at 1. A null key is bound as
        // NULL and matches no row.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Passing false for maybeCopy walks this cursor once, directly, as each row is handled in
        // a single pass.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // If the result has no owner column, rows cannot be grouped by course, so the lists
            // are left as they were.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "app_seq_owner");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Beyond the owner check, the remaining columns are required, and
            // getColumnIndexOrThrow fails if any of them is missing.
            final int _cursorIndexOfAppSeqOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "app_seq_owner");
            final int _cursorIndexOfAppNo = CursorUtil.getColumnIndexOrThrow(_cursor, "app_no");
            final int _cursorIndexOfLecCd = CursorUtil.getColumnIndexOrThrow(_cursor, "lec_cd");
            final int _cursorIndexOfLecNm = CursorUtil.getColumnIndexOrThrow(_cursor, "lec_nm");
            final int _cursorIndexOfLecSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "lec_seq");
            final int _cursorIndexOfLecIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "lec_idx");
            final int _cursorIndexOfStudyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "study_time");
            final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
            final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "err_msg");
            final int _cursorIndexOfChrCd = CursorUtil.getColumnIndexOrThrow(_cursor, "chr_cd");
            final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
            final int _cursorIndexOfBookPage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_page");
            final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
            final int _cursorIndexOfDlMkey = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_mkey");
            final int _cursorIndexOfDlUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_url");
            final int _cursorIndexOfDlStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_status");
            final int _cursorIndexOfDlProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_progress");
            final int _cursorIndexOfDlSizeMb = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_size_mb");
            final int _cursorIndexOfDlTotalMb = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_total_mb");
            final int _cursorIndexOfDlRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_retry");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            while (_cursor.moveToNext()) {
                // Each lecture row goes to the list of its owner key; a row whose key has no list
                // in the map is skipped.
                final ArrayList<LectureView> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final LectureView _item_1;
                    final LectureEntity _tmpAppEnableLector;
                    // A row with every column NULL still adds a LectureView, but with a null
                    // lectureEntity instead of an entity of nulls.
                    if (_cursor.isNull(_cursorIndexOfAppSeqOwner) && _cursor.isNull(_cursorIndexOfAppNo) && _cursor.isNull(_cursorIndexOfLecCd) && _cursor.isNull(_cursorIndexOfLecNm) && _cursor.isNull(_cursorIndexOfLecSeq) && _cursor.isNull(_cursorIndexOfLecIdx) && _cursor.isNull(_cursorIndexOfStudyTime) && _cursor.isNull(_cursorIndexOfStorageType) && _cursor.isNull(_cursorIndexOfSaveTime) && _cursor.isNull(_cursorIndexOfErrMsg) && _cursor.isNull(_cursorIndexOfChrCd) && _cursor.isNull(_cursorIndexOfPlayTime) && _cursor.isNull(_cursorIndexOfBookPage) && _cursor.isNull(_cursorIndexOfAgenda) && _cursor.isNull(_cursorIndexOfDlMkey) && _cursor.isNull(_cursorIndexOfDlUrl) && _cursor.isNull(_cursorIndexOfDlStatus) && _cursor.isNull(_cursorIndexOfDlProgress) && _cursor.isNull(_cursorIndexOfDlSizeMb) && _cursor.isNull(_cursorIndexOfDlTotalMb) && _cursor.isNull(_cursorIndexOfDlRetry) && _cursor.isNull(_cursorIndexOfUserId)) {
                        _tmpAppEnableLector = null;
                    } else {
                        final String _tmpAppSeqOwner;
                        if (_cursor.isNull(_cursorIndexOfAppSeqOwner)) {
                            _tmpAppSeqOwner = null;
                        } else {
                            _tmpAppSeqOwner = _cursor.getString(_cursorIndexOfAppSeqOwner);
                        }
                        final String _tmpAppNo;
                        if (_cursor.isNull(_cursorIndexOfAppNo)) {
                            _tmpAppNo = null;
                        } else {
                            _tmpAppNo = _cursor.getString(_cursorIndexOfAppNo);
                        }
                        final String _tmpLecCd;
                        if (_cursor.isNull(_cursorIndexOfLecCd)) {
                            _tmpLecCd = null;
                        } else {
                            _tmpLecCd = _cursor.getString(_cursorIndexOfLecCd);
                        }
                        final String _tmpLecNm;
                        if (_cursor.isNull(_cursorIndexOfLecNm)) {
                            _tmpLecNm = null;
                        } else {
                            _tmpLecNm = _cursor.getString(_cursorIndexOfLecNm);
                        }
                        final String _tmpLecSeq;
                        if (_cursor.isNull(_cursorIndexOfLecSeq)) {
                            _tmpLecSeq = null;
                        } else {
                            _tmpLecSeq = _cursor.getString(_cursorIndexOfLecSeq);
                        }
                        final int _tmpLecIdx;
                        // The numeric columns are read with getInt or getLong and no isNull check,
                        // unlike the text columns around them.
                        _tmpLecIdx = _cursor.getInt(_cursorIndexOfLecIdx);
                        final long _tmpStudyTime;
                        _tmpStudyTime = _cursor.getLong(_cursorIndexOfStudyTime);
                        final int _tmpStorageType;
                        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
                        final long _tmpSaveTime;
                        _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
                        final String _tmpErrMsg;
                        if (_cursor.isNull(_cursorIndexOfErrMsg)) {
                            _tmpErrMsg = null;
                        } else {
                            _tmpErrMsg = _cursor.getString(_cursorIndexOfErrMsg);
                        }
                        final String _tmpChrCd;
                        if (_cursor.isNull(_cursorIndexOfChrCd)) {
                            _tmpChrCd = null;
                        } else {
                            _tmpChrCd = _cursor.getString(_cursorIndexOfChrCd);
                        }
                        final String _tmpPlayTime;
                        if (_cursor.isNull(_cursorIndexOfPlayTime)) {
                            _tmpPlayTime = null;
                        } else {
                            _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
                        }
                        final int _tmpBookPage;
                        _tmpBookPage = _cursor.getInt(_cursorIndexOfBookPage);
                        final String _tmpAgenda;
                        if (_cursor.isNull(_cursorIndexOfAgenda)) {
                            _tmpAgenda = null;
                        } else {
                            _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
                        }
                        final String _tmpDlMkey;
                        if (_cursor.isNull(_cursorIndexOfDlMkey)) {
                            _tmpDlMkey = null;
                        } else {
                            _tmpDlMkey = _cursor.getString(_cursorIndexOfDlMkey);
                        }
                        final String _tmpDlUrl;
                        if (_cursor.isNull(_cursorIndexOfDlUrl)) {
                            _tmpDlUrl = null;
                        } else {
                            _tmpDlUrl = _cursor.getString(_cursorIndexOfDlUrl);
                        }
                        final int _tmpDlStatus;
                        _tmpDlStatus = _cursor.getInt(_cursorIndexOfDlStatus);
                        final int _tmpDlProgress;
                        _tmpDlProgress = _cursor.getInt(_cursorIndexOfDlProgress);
                        final int _tmpDlSizeMb;
                        _tmpDlSizeMb = _cursor.getInt(_cursorIndexOfDlSizeMb);
                        final int _tmpDlTotalMb;
                        _tmpDlTotalMb = _cursor.getInt(_cursorIndexOfDlTotalMb);
                        final int _tmpDlRetry;
                        _tmpDlRetry = _cursor.getInt(_cursorIndexOfDlRetry);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        // Arguments follow the select list order, from app_seq_owner first to
                        // user_id last, and must stay aligned with the LectureEntity constructor.
                        _tmpAppEnableLector = new LectureEntity(_tmpAppSeqOwner,_tmpAppNo,_tmpLecCd,_tmpLecNm,_tmpLecSeq,_tmpLecIdx,_tmpStudyTime,_tmpStorageType,_tmpSaveTime,_tmpErrMsg,_tmpChrCd,_tmpPlayTime,_tmpBookPage,_tmpAgenda,_tmpDlMkey,_tmpDlUrl,_tmpDlStatus,_tmpDlProgress,_tmpDlSizeMb,_tmpDlTotalMb,_tmpDlRetry,_tmpUserId);
                    }
                    // LectureView is created empty and then given its entity, so each qualifying
                    // row produces exactly one view appended to its owner's list.
                    _item_1 = new LectureView();
                    _item_1.lectureEntity = _tmpAppEnableLector;
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed even if mapping a row throws, so a failed fetch does not leave
            // it open.
            _cursor.close();
        }
    }
}
