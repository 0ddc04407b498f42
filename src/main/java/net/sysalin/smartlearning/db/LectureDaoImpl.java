/*
 * Maps rows of the lectures table to LectureEntity objects and back for the LectureDao interface,
 * all over one shared RoomDatabase. Writes go through adapters and shared statements built once in
 * the constructor, while reads acquire a pooled query per call and turn cursor rows into
 * LectureEntity values by looking up the 22 columns by name. Most methods are suspend-style: they
 * hand a Callable to CoroutinesRoom.execute and deliver the result through the Continuation, while
 * observeByOwnerAndUser returns LiveData that reruns its query when the table changes, and
 * deleteAll blocks on the caller's thread. Every write wraps its statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a failure before the success mark rolls it back.
 * Updates find a row by app_no plus lec_cd, while progress lookups and updates use dl_mkey plus
 * user_id.
 */
package net.sysalin.smartlearning.db;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.LectureDao;

import app.course2.LectureEntity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class keeps no mutable state of its own: its fields are final and set once in the
 * constructor, and whatever a call binds lives in locals or in the statements that call acquires.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LectureDaoImpl implements LectureDao {
  // Shared by every method and by each adapter and statement, which compile their SQL against this
  // same database; the transactions below are begun and ended on it.
  public final RoomDatabase __db;

  // Inserts a full row; the OR IGNORE clause makes a row that would break a uniqueness constraint
  // on the table be skipped instead of raising an error, so insert does not overwrite an existing
  // lecture.
  public final EntityInsertionAdapter<LectureEntity> __insertionAdapterOfLectureEntity;

  // Rewrites every column of the row matched by app_no and lec_cd; OR ABORT makes a constraint
  // violation fail the statement, and the exception leaves update after its transaction rolls
  // back.
  public final EntityDeletionOrUpdateAdapter<LectureEntity> __updateAdapterOfLectureEntity;

  // Reusable statement for updateProgress; every acquire must be paired with a release, which
  // updateProgress does in a finally block.
  public final SharedSQLiteStatement __updateProgressStatement;

  // Reusable statement for deleteAll, paired with acquire and release the same way as the progress
  // statement.
  public final SharedSQLiteStatement __deleteAllStatement;

  // Builds the statement helpers once, up front; they hold only SQL text and binding logic, so
  // constructing this object runs no query.
  public LectureDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Used only by insert, through insertAndReturnId.
    this.__insertionAdapterOfLectureEntity = new EntityInsertionAdapter<LectureEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-two columns and twenty-two placeholders; bind below must fill positions 1 to 22
        // in this exact column order, so adding or reordering a column means changing both this
        // list and every bind index.
        return "INSERT OR IGNORE INTO `lectures` (`app_seq_owner`,`app_no`,`lec_cd`,`lec_nm`,`lec_seq`,`lec_idx`,`study_time`,`storage_type`,`save_time`,`err_msg`,`chr_cd`,`play_time`,`book_page`,`agenda`,`dl_mkey`,`dl_url`,`dl_status`,`dl_progress`,`dl_size_mb`,`dl_total_mb`,`dl_retry`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LectureEntity value) {
        // Nullable text fields are checked before binding because bindString rejects a null value;
        // a null field is stored as SQL NULL instead.
        if (value.appSeqOwner == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.appSeqOwner);
        }
        if (value.appNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.appNo);
        }
        if (value.lecCd == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.lecCd);
        }
        if (value.lecNm == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.lecNm);
        }
        if (value.lecSeq == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.lecSeq);
        }
        // Primitive fields such as lecIdx, studyTime, storageType and saveTime cannot be null, so
        // they go straight to bindLong; int values widen to long without loss.
        statement.bindLong(6, value.lecIdx);
        statement.bindLong(7, value.studyTime);
        statement.bindLong(8, value.storageType);
        statement.bindLong(9, value.saveTime);
        if (value.errMsg == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.errMsg);
        }
        if (value.chrCd == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.chrCd);
        }
        if (value.playTime == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.playTime);
        }
        // bookPage sits between the text columns play_time and agenda, matching its place in the
        // column list.
        statement.bindLong(13, value.bookPage);
        if (value.agenda == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.agenda);
        }
        if (value.dlMkey == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.dlMkey);
        }
        if (value.dlUrl == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.dlUrl);
        }
        // The five download counters take positions 17 to 21; as primitives they are written as
        // numbers even when they are zero.
        statement.bindLong(17, value.dlStatus);
        statement.bindLong(18, value.dlProgress);
        statement.bindLong(19, value.dlSizeMb);
        statement.bindLong(20, value.dlTotalMb);
        statement.bindLong(21, value.dlRetry);
        // user_id is the last column, position 22.
        if (value.userId == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.userId);
        }
      }
    };
    // Delete adapter is built but never stored.
    new EntityDeletionOrUpdateAdapter<LectureEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `lectures` WHERE `app_no` = ? AND `lec_cd` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LectureEntity value) {
        if (value.appNo == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.appNo);
        }
        if (value.lecCd == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.lecCd);
        }
      }
    };
    // Used only by update, through handle; it finds the target row by app_no and lec_cd taken from
    // the same item being written.
    this.__updateAdapterOfLectureEntity = new EntityDeletionOrUpdateAdapter<LectureEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's 22 columns in the same order, then placeholders 23 and
        // 24 feed the WHERE clause. Because SET writes app_no and lec_cd from the same item used
        // in WHERE, the matched row's key is rewritten to the value it already has.
        return "UPDATE OR ABORT `lectures` SET `app_seq_owner` = ?,`app_no` = ?,`lec_cd` = ?,`lec_nm` = ?,`lec_seq` = ?,`lec_idx` = ?,`study_time` = ?,`storage_type` = ?,`save_time` = ?,`err_msg` = ?,`chr_cd` = ?,`play_time` = ?,`book_page` = ?,`agenda` = ?,`dl_mkey` = ?,`dl_url` = ?,`dl_status` = ?,`dl_progress` = ?,`dl_size_mb` = ?,`dl_total_mb` = ?,`dl_retry` = ?,`user_id` = ? WHERE `app_no` = ? AND `lec_cd` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LectureEntity value) {
        // Positions 1 to 22 are bound exactly as the insertion adapter binds them.
        if (value.appSeqOwner == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.appSeqOwner);
        }
        if (value.appNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.appNo);
        }
        if (value.lecCd == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.lecCd);
        }
        if (value.lecNm == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.lecNm);
        }
        if (value.lecSeq == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.lecSeq);
        }
        statement.bindLong(6, value.lecIdx);
        statement.bindLong(7, value.studyTime);
        statement.bindLong(8, value.storageType);
        statement.bindLong(9, value.saveTime);
        if (value.errMsg == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.errMsg);
        }
        if (value.chrCd == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.chrCd);
        }
        if (value.playTime == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.playTime);
        }
        statement.bindLong(13, value.bookPage);
        if (value.agenda == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.agenda);
        }
        if (value.dlMkey == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.dlMkey);
        }
        if (value.dlUrl == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.dlUrl);
        }
        statement.bindLong(17, value.dlStatus);
        statement.bindLong(18, value.dlProgress);
        statement.bindLong(19, value.dlSizeMb);
        statement.bindLong(20, value.dlTotalMb);
        statement.bindLong(21, value.dlRetry);
        if (value.userId == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.userId);
        }
        // The key is bound a second time for the WHERE clause. If appNo or lecCd is null, the
        // comparison with NULL is never true in SQL, so no row changes and the count is 0.
        // Example: appNo "A1" with lecCd "L7" touches only the row whose app_no is "A1" and lec_cd
        // is "L7".
        if (value.appNo == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.appNo);
        }
        if (value.lecCd == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.lecCd);
        }
      }
    };
    // Changes only the two download fields, so the rest of the row keeps its values and callers
    // need not load the entity first.
    this.__updateProgressStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is progress, status, dl_mkey, user_id, and updateProgress binds in
        // that order. Every row sharing the same dl_mkey and user_id is changed, not only one.
        final String _query = "UPDATE lectures SET dl_progress = ?, dl_status = ? WHERE dl_mkey = ? AND user_id = ?";
        return _query;
      }
    };
    // Runs the shared DELETE statement used by deleteAll.
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this removes the rows of every user and owner, not only the current
        // one.
        final String _query = "DELETE from lectures";
        return _query;
      }
    };
  }

  // The Object return follows the Kotlin suspend convention, being either the Long row id or a
  // suspension marker while $completion waits. When OR IGNORE skips the row, SQLite reports no new
  // row and the returned id is -1.
  @Override
  public Object insert(final LectureEntity item,
      final Continuation<? super Long> $completion) {
    // The true flag marks the work as a write, so CoroutinesRoom.execute runs the Callable on the
    // database's transaction dispatcher rather than its query dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction wraps the single insert so that endTransaction in the finally
        // block rolls back if insertAndReturnId throws, because setTransactionSuccessful is then
        // not reached.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLectureEntity.insertAndReturnId(item);
          // Must come after the insert and before returning; without it endTransaction would roll
          // back even a successful insert.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the number of rows changed, taken straight from the adapter's handle call; it is 0
  // when no row has the item's app_no and lec_cd.
  @Override
  public Object update(final LectureEntity item, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The total starts at 0 and receives the one count from handle, so a missing row shows up
        // as a 0 result rather than an exception.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the item into the UPDATE adapter's statement, runs it and returns its
          // affected-row count.
          _total +=__updateAdapterOfLectureEntity.handle(item);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the number of rows changed, which is 0 when no row has that dl_mkey and user_id,
  // including when either argument is null. The parameter order (dlMkey, dlProgress, dlStatus,
  // userId) differs from the placeholder order, so each index is set explicitly.
  @Override
  public Object updateProgress(final String dlMkey, final int dlProgress, final int dlStatus,
      final String userId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one while it is in use
        // elsewhere, so it must be handed back with release below. Binding happens before the
        // transaction starts.
        final SupportSQLiteStatement _stmt = __updateProgressStatement.acquire();
        int _argIndex = 1;
        // Example: updateProgress("m1", 40, 1, "u1") binds 40 at 1, 1 at 2, "m1" at 3 and "u1" at
        // 4, matching dl_progress, dl_status, dl_mkey and user_id.
        _stmt.bindLong(_argIndex, dlProgress);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, dlStatus);
        _argIndex = 3;
        if (dlMkey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dlMkey);
        }
        _argIndex = 4;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        // Only the execution sits inside the transaction; an exception from it skips
        // setTransactionSuccessful, so endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the changed-row count, boxed into the Integer result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction inside finally, so the statement returns to its shared
          // slot even when the update throws; without it, later calls could not reuse it.
          __updateProgressStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the first row matching both dl_mkey and user_id, or null when there is none. If
  // several rows match, only the first one the cursor yields is mapped, and with no ORDER BY the
  // SQL does not fix which one that is.
  @Override
  public Object findByMkeyAndUser(final String dlMkey, final String userId,
      final Continuation<? super LectureEntity> $completion) {
    final String _sql = "SELECT * FROM lectures WHERE dl_mkey = ? AND user_id = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object with two argument slots; it is given
    // back once, in the finally block of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null dlMkey is bound as SQL NULL, which matches no row through the equals test, so the
    // result is null.
    if (dlMkey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dlMkey);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, userId);
    // The cancellation signal is handed to CoroutinesRoom.execute, which ties it to cancellation
    // of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a read, so the Callable runs on the query dispatcher, outside
    // any explicit transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LectureEntity>() {
      @Override
      public LectureEntity call() throws Exception {
        // DBUtil.query runs the bound SELECT; the cursor is closed in finally whether mapping
        // succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before any row is read, so the mapping does
          // not depend on the table's physical column order; getColumnIndexOrThrow throws if a
          // column is absent from the result.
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
          final LectureEntity _result;
          // moveToFirst is false on an empty result, which selects the null branch below.
          if (_cursor.moveToFirst()) {
            final String _tmpAppSeqOwner;
            // Each text column is read only after an isNull check, so an SQL NULL arrives as a
            // Java null in the entity.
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
            // Numeric columns are read without a null check: lec_idx, storage_type, book_page and
            // the dl_ counters as int, study_time and save_time as long, matching how the adapters
            // bind them.
            final int _tmpLecIdx;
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
            // The constructor takes the 22 values in column-list order; swapping two neighbouring
            // arguments of the same type, such as two Strings, would compile and silently move
            // data between fields.
            _result = new LectureEntity(_tmpAppSeqOwner,_tmpAppNo,_tmpLecCd,_tmpLecNm,_tmpLecSeq,_tmpLecIdx,_tmpStudyTime,_tmpStorageType,_tmpSaveTime,_tmpErrMsg,_tmpChrCd,_tmpPlayTime,_tmpBookPage,_tmpAgenda,_tmpDlMkey,_tmpDlUrl,_tmpDlStatus,_tmpDlProgress,_tmpDlSizeMb,_tmpDlTotalMb,_tmpDlRetry,_tmpUserId);
          } else {
            // No matching row gives null, not an exception.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, in that order, so the pooled query
          // is not handed out while a cursor still reads from it.
          _cursor.close();
          // release returns the pooled query object; after this point its bound arguments may be
          // overwritten by another caller.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a LiveData at once, unlike the suspend finders; the query runs off the calling thread
  // when the LiveData becomes active and again whenever the invalidation tracker reports a change
  // to the lectures table.
  @Override
  public LiveData<List<LectureEntity>> observeByOwnerAndUser(final String appSeqOwner,
      final String userId) {
    // Rows come back sorted by lec_idx ascending, so lec_idx values 3, 1, 2 are emitted as 1, 2,
    // 3; ties have no order fixed by the SQL.
    final String _sql = "SELECT * FROM lectures WHERE app_seq_owner = ? AND user_id = ? ORDER BY lec_idx ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are bound here, once, and every rerun of the query reuses them, so observing
    // a different owner or user needs a new LiveData.
    _statement.bindString(_argIndex, appSeqOwner);
    _argIndex = 2;
    _statement.bindString(_argIndex, userId);
    // The table list names only lectures, so changes to other tables do not trigger a rerun; the
    // false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"lectures"}, false, new Callable<List<LectureEntity>>() {
      @Override
      public List<LectureEntity> call() throws Exception {
        // Each rerun opens a fresh cursor on the same bound query and closes it in finally, but
        // leaves the query unreleased, since a later change will run it again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // The list is presized to the row count; an empty result yields an empty list, not null.
          final List<LectureEntity> _result = new ArrayList<LectureEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited in cursor order, which
          // here is lec_idx order.
          while(_cursor.moveToNext()) {
            final LectureEntity _item;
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
            _item = new LectureEntity(_tmpAppSeqOwner,_tmpAppNo,_tmpLecCd,_tmpLecNm,_tmpLecSeq,_tmpLecIdx,_tmpStudyTime,_tmpStorageType,_tmpSaveTime,_tmpErrMsg,_tmpChrCd,_tmpPlayTime,_tmpBookPage,_tmpAgenda,_tmpDlMkey,_tmpDlUrl,_tmpDlStatus,_tmpDlProgress,_tmpDlSizeMb,_tmpDlTotalMb,_tmpDlRetry,_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is finalized by the garbage
      // collector, because the LiveData may rerun it for as long as the Callable is referenced.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row of the user whose dl_status equals the literal 2 written into the SQL; the
  // status is fixed in the query, so unlike findOldestByStatusAndUser no status argument is taken.
  // An empty list means no such rows.
  @Override
  public Object findDownloadedByUser(final String userId,
      final Continuation<? super List<LectureEntity>> $completion) {
    // Only user_id is a placeholder, so the query is acquired with a single argument slot.
    final String _sql = "SELECT * FROM lectures WHERE dl_status = 2 AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // Created before execute so the coroutine machinery can cancel it along with the caller.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LectureEntity>>() {
      @Override
      public List<LectureEntity> call() throws Exception {
        // Same read pattern as the other finders: resolve column indexes, map every row, then
        // close the cursor and release the query in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Presized from getCount; rows are visited in cursor order, which the SQL does not fix
          // since there is no ORDER BY.
          final List<LectureEntity> _result = new ArrayList<LectureEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LectureEntity _item;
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
            // Each mapped entity is appended in the order the cursor yields rows.
            _item = new LectureEntity(_tmpAppSeqOwner,_tmpAppNo,_tmpLecCd,_tmpLecNm,_tmpLecSeq,_tmpLecIdx,_tmpStudyTime,_tmpStorageType,_tmpSaveTime,_tmpErrMsg,_tmpChrCd,_tmpPlayTime,_tmpBookPage,_tmpAgenda,_tmpDlMkey,_tmpDlUrl,_tmpDlStatus,_tmpDlProgress,_tmpDlSizeMb,_tmpDlTotalMb,_tmpDlRetry,_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run, unlike the LiveData query, because a suspend finder
          // executes its query once per call.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes the rows of one owner and user whose lec_cd is in the given list. The SQL is built
  // inside the Callable because the number of IN placeholders depends on the list size.
  @Override
  public Object deleteByOwnerAndLectureCodes(final String appSeqOwner,
      final List<String> lectureCodes, final String userId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Example with lectureCodes ["L1","L2","L3"]: the text becomes DELETE FROM lectures WHERE
        // app_seq_owner = ? AND lec_cd IN (?,?,?) AND user_id = ?, five placeholders in all.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM lectures WHERE app_seq_owner = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND lec_cd IN (");
        // The size is read once and used both for the placeholders and for the user_id index
        // below, so the list must not change while this runs.
        final int _inputSize = lectureCodes.size();
        // appendPlaceholders writes one question mark per code, separated by commas; for an empty
        // list it writes none, leaving an empty IN ().
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND user_id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // compileStatement builds a statement for this exact text on every call, because the text
        // varies with the list length; it is not drawn from a shared slot.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // A null owner is bound as NULL and, through the equals test, matches no row, so nothing
        // is deleted.
        int _argIndex = 1;
        if (appSeqOwner == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, appSeqOwner);
        }
        _argIndex = 2;
        // Codes fill positions 2 through 1 + size in list order; a null code binds NULL and
        // matches nothing, and duplicate codes only repeat a value inside IN without changing
        // which rows go.
        for (String _item : lectureCodes) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // user_id follows the last code: for three codes it lands at 2 + 3 = 5, and for an empty
        // list at 2. The index is recomputed from the size instead of taken from the loop counter.
        _argIndex = 2 + _inputSize;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        // Binding happens before the transaction starts; only the delete runs inside it, and an
        // exception from it skips setTransactionSuccessful so endTransaction rolls back.
        __db.beginTransaction();
        try {
          // The deleted-row count returned here is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // The number of deleted rows is not reported; the caller only gets `Unit.INSTANCE`.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs synchronously on the caller's thread and returns nothing; it is the one write here with
  // no Continuation.
  @Override
  public void deleteAll() {
    // Throws if the current context carries a suspending Room transaction that this thread is not
    // part of, since a blocking statement here would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as updateProgress.
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of the table; the count this returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after endTransaction, so the shared statement is handed back even when
      // the delete throws.
      __deleteAllStatement.release(_stmt);
    }
  }

  // Returns every row whose user_id equals the argument, in an order the SQL does not fix; the
  // list is empty when the user has no rows.
  @Override
  public Object findAllByUser(final String userId,
      final Continuation<? super List<LectureEntity>> $completion) {
    // No other filter than user_id, so rows of every owner and every download status are included.
    final String _sql = "SELECT * FROM lectures WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LectureEntity>>() {
      @Override
      public List<LectureEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Mapping is the same as in the other list finders: indexes resolved once, one entity
          // per row.
          final List<LectureEntity> _result = new ArrayList<LectureEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LectureEntity _item;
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
            _item = new LectureEntity(_tmpAppSeqOwner,_tmpAppNo,_tmpLecCd,_tmpLecNm,_tmpLecSeq,_tmpLecIdx,_tmpStudyTime,_tmpStorageType,_tmpSaveTime,_tmpErrMsg,_tmpChrCd,_tmpPlayTime,_tmpBookPage,_tmpAgenda,_tmpDlMkey,_tmpDlUrl,_tmpDlStatus,_tmpDlProgress,_tmpDlSizeMb,_tmpDlTotalMb,_tmpDlRetry,_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released after its one run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Selects the same rows as observeByOwnerAndUser, fetched once instead of observed and without
  // its ORDER BY lec_idx, so the list order is not fixed by the SQL.
  @Override
  public Object findByOwnerAndUser(final String appSeqOwner, final String userId,
      final Continuation<? super List<LectureEntity>> $completion) {
    final String _sql = "SELECT * FROM lectures WHERE app_seq_owner = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null owner binds NULL, which the equals test does not match, giving an empty list.
    if (appSeqOwner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appSeqOwner);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LectureEntity>>() {
      @Override
      public List<LectureEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Presized to the cursor's row count; empty when nothing matches.
          final List<LectureEntity> _result = new ArrayList<LectureEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LectureEntity _item;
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
            _item = new LectureEntity(_tmpAppSeqOwner,_tmpAppNo,_tmpLecCd,_tmpLecNm,_tmpLecSeq,_tmpLecIdx,_tmpStudyTime,_tmpStorageType,_tmpSaveTime,_tmpErrMsg,_tmpChrCd,_tmpPlayTime,_tmpBookPage,_tmpAgenda,_tmpDlMkey,_tmpDlUrl,_tmpDlStatus,_tmpDlProgress,_tmpDlSizeMb,_tmpDlTotalMb,_tmpDlRetry,_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor is closed, returning the query object to the pool.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the row with the smallest save_time among the user's rows in the given status, or null
  // when none has that status.
  @Override
  public Object findOldestByStatusAndUser(final int status, final String userId,
      final Continuation<? super LectureEntity> $completion) {
    // ORDER BY save_time ASC LIMIT 1 picks the earliest: with save_time values 300, 100 and 200 in
    // the requested status, the row with 100 is returned. Rows tied on the smallest save_time
    // leave the choice to SQLite.
    final String _sql = "SELECT * FROM lectures WHERE dl_status = ? AND user_id = ? ORDER BY save_time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // status is bound as a number, matching how dl_status is written by bindLong in the adapters
    // and in updateProgress.
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindString(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LectureEntity>() {
      @Override
      public LectureEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final LectureEntity _result;
          // LIMIT 1 yields at most one row, so moveToFirst alone decides between an entity and
          // null.
          if (_cursor.moveToFirst()) {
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
            _result = new LectureEntity(_tmpAppSeqOwner,_tmpAppNo,_tmpLecCd,_tmpLecNm,_tmpLecSeq,_tmpLecIdx,_tmpStudyTime,_tmpStorageType,_tmpSaveTime,_tmpErrMsg,_tmpChrCd,_tmpPlayTime,_tmpBookPage,_tmpAgenda,_tmpDlMkey,_tmpDlUrl,_tmpDlStatus,_tmpDlProgress,_tmpDlSizeMb,_tmpDlTotalMb,_tmpDlRetry,_tmpUserId);
          } else {
            // No row in that status for the user gives null, not an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released after the single read, so this Callable cannot reuse its bound
          // arguments.
          _statement.release();
        }
      }
    }, $completion);
  }
}
