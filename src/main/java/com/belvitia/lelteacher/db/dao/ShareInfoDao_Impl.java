/*
 * Stores ShareInfoData records in the ShareInfoData table of a Room database and rebuilds them
 * from query rows. The constructor prepares four statements on the shared __db: an insert, a
 * delete by id, an update by id and a delete-all. Write methods run them inside a transaction that
 * commits only if no exception is thrown. The read methods run SELECT queries, look up each
 * column's index by name, and convert every row into a ShareInfoData. The five columns code,
 * mediaPath, share_bookName, isPicture and resImage are folded back into a nested ShareInfoBack,
 * or into null when all five are NULL. Every public query and write method first asserts that it
 * is not running inside a suspending transaction.
 */
package com.belvitia.lelteacher.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvitia.lelteacher.bean.student.ShareInfoBack;
import com.belvitia.lelteacher.bean.student.ShareInfoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ShareInfoDao against one RoomDatabase. All statement objects are built once in the
 * constructor and reused for the life of this instance.
 */
public final class ShareInfoDao_Impl implements ShareInfoDao {
  /**
   * Database shared by every adapter, statement and query below. Transactions and cursors are all
   * opened through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one entity per call with INSERT OR REPLACE and binds the nineteen columns in the order
   * of its column list.
   */
  private final EntityInsertionAdapter<ShareInfoData> __insertionAdapterOfShareInfoData;

  /**
   * Deletes rows by id. Only the id of each entity passed in is bound.
   */
  private final EntityDeletionOrUpdateAdapter<ShareInfoData> __deletionAdapterOfShareInfoData;

  /**
   * Rewrites every column of the row whose id matches the entity's id. The conflict policy is
   * ABORT.
   */
  private final EntityDeletionOrUpdateAdapter<ShareInfoData> __updateAdapterOfShareInfoData;

  /**
   * Parameterless DELETE statement, handed out with acquire and given back with release so it can
   * be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ShareInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShareInfoData = new EntityInsertionAdapter<ShareInfoData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL rather than 0. Any other id, say 7, is sent
        // unchanged, and under OR REPLACE it overwrites a row that conflicts with it instead of
        // failing.
        return "INSERT OR REPLACE INTO `ShareInfoData` (`id`,`title`,`partName`,`videoPath`,`mode`,`createTime`,`bookName`,`imgUrl`,`precise`,`fluent`,`comp`,`templateCode`,`moduleCode`,`bookId`,`code`,`mediaPath`,`share_bookName`,`isPicture`,`resImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareInfoData value) {
        // Bind positions 1 to 19 must follow the column order of the INSERT text exactly. Moving a
        // column in one place without the other would silently store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each nullable String is checked and bound with bindNull when absent, so a missing title
        // is stored as SQL NULL and reads back as null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getPartName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPartName());
        }
        if (value.getVideoPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoPath());
        }
        // Numeric fields are bound directly as longs. They are never NULL in the table because
        // they come from primitives.
        stmt.bindLong(5, value.getMode());
        stmt.bindLong(6, value.getCreateTime());
        if (value.getBookName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookName());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImgUrl());
        }
        stmt.bindLong(9, value.getPrecise());
        stmt.bindLong(10, value.getFluent());
        stmt.bindLong(11, value.getComp());
        if (value.getTemplateCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTemplateCode());
        }
        if (value.getModuleCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModuleCode());
        }
        stmt.bindLong(14, value.getBookId());
        // The nested ShareInfoBack is flattened into positions 15 to 19, one column for each of
        // its five values.
        final ShareInfoBack _tmpShareInfoBack = value.getShareInfoBack();
        if (_tmpShareInfoBack != null) {
          if (_tmpShareInfoBack.getCode() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpShareInfoBack.getCode());
          }
          if (_tmpShareInfoBack.getMediaPath() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpShareInfoBack.getMediaPath());
          }
          if (_tmpShareInfoBack.getBookName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpShareInfoBack.getBookName());
          }
          // The boolean is stored as an integer: true becomes 1 and false becomes 0. The readers
          // turn any nonzero value back into true.
          final int _tmp = _tmpShareInfoBack.isPicture() ? 1 : 0;
          stmt.bindLong(18, _tmp);
          stmt.bindLong(19, _tmpShareInfoBack.getResImage());
        } else {
          // A null ShareInfoBack writes NULL into all five of its columns. This all-NULL pattern
          // is the exact signal the read methods use to return a null ShareInfoBack.
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__deletionAdapterOfShareInfoData = new EntityDeletionOrUpdateAdapter<ShareInfoData>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key decides which row goes. An entity whose id matches no row deletes
        // nothing and raises no error.
        return "DELETE FROM `ShareInfoData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareInfoData value) {
        // The single placeholder takes the entity's id. All its other fields are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfShareInfoData = new EntityDeletionOrUpdateAdapter<ShareInfoData>(__db) {
      @Override
      public String createQuery() {
        // There are twenty placeholders: nineteen for SET, in the same order as the insert, and a
        // twentieth for the WHERE id.
        return "UPDATE OR ABORT `ShareInfoData` SET `id` = ?,`title` = ?,`partName` = ?,`videoPath` = ?,`mode` = ?,`createTime` = ?,`bookName` = ?,`imgUrl` = ?,`precise` = ?,`fluent` = ?,`comp` = ?,`templateCode` = ?,`moduleCode` = ?,`bookId` = ?,`code` = ?,`mediaPath` = ?,`share_bookName` = ?,`isPicture` = ?,`resImage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareInfoData value) {
        // Positions 1 to 19 repeat the insert's binding exactly. Any column added to the entity
        // needs matching changes in both adapters and in every reader.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getPartName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPartName());
        }
        if (value.getVideoPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoPath());
        }
        stmt.bindLong(5, value.getMode());
        stmt.bindLong(6, value.getCreateTime());
        if (value.getBookName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookName());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImgUrl());
        }
        stmt.bindLong(9, value.getPrecise());
        stmt.bindLong(10, value.getFluent());
        stmt.bindLong(11, value.getComp());
        if (value.getTemplateCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTemplateCode());
        }
        if (value.getModuleCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModuleCode());
        }
        stmt.bindLong(14, value.getBookId());
        // The embedded object is flattened the same way as on insert. When it is null, its five
        // columns are set to NULL, and a later read then yields a null ShareInfoBack.
        final ShareInfoBack _tmpShareInfoBack = value.getShareInfoBack();
        if (_tmpShareInfoBack != null) {
          if (_tmpShareInfoBack.getCode() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpShareInfoBack.getCode());
          }
          if (_tmpShareInfoBack.getMediaPath() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpShareInfoBack.getMediaPath());
          }
          if (_tmpShareInfoBack.getBookName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpShareInfoBack.getBookName());
          }
          final int _tmp = _tmpShareInfoBack.isPicture() ? 1 : 0;
          stmt.bindLong(18, _tmp);
          stmt.bindLong(19, _tmpShareInfoBack.getResImage());
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Position 20 selects the row. Because position 1 is bound from the same getId, the key
        // never changes: for id 5 the statement is SET id = 5 ... WHERE id = 5.
        stmt.bindLong(20, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of the table is removed.
        final String _query = "DELETE FROM ShareInfoData";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ShareInfoData info) {
    // Called before the transaction opens, so a misuse from a suspending transaction fails before
    // any write happens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfShareInfoData.insertAndReturnId(info);
      // Marking success before endTransaction is what makes endTransaction commit. If
      // insertAndReturnId throws, this line is skipped and the transaction is rolled back in
      // finally.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ShareInfoData... infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfShareInfoData.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ShareInfoData info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row matched by the entity's id. If no row matches, nothing changes and no
      // exception is raised.
      __updateAdapterOfShareInfoData.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in finally only
    // after endTransaction, so it goes back for reuse whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ShareInfoData> getAll() {
    final String _sql = "SELECT * FROM ShareInfoData";
    // The query takes zero bind arguments. The statement is released in finally after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The cursor must
    // be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop, because SELECT * does not fix
      // their positions. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPartName = CursorUtil.getColumnIndexOrThrow(_cursor, "partName");
      final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfPrecise = CursorUtil.getColumnIndexOrThrow(_cursor, "precise");
      final int _cursorIndexOfFluent = CursorUtil.getColumnIndexOrThrow(_cursor, "fluent");
      final int _cursorIndexOfComp = CursorUtil.getColumnIndexOrThrow(_cursor, "comp");
      final int _cursorIndexOfTemplateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "templateCode");
      final int _cursorIndexOfModuleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleCode");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaPath");
      final int _cursorIndexOfShareBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "share_bookName");
      final int _cursorIndexOfIsPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "isPicture");
      final int _cursorIndexOfResImage = CursorUtil.getColumnIndexOrThrow(_cursor, "resImage");
      // The list capacity is taken from the cursor's row count, so it does not have to grow while
      // rows are added.
      final List<ShareInfoData> _result = new ArrayList<ShareInfoData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShareInfoData _item;
        final int _tmpId;
        // The id is read as an int, although the adapters bind it as a long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        // Each text column is tested with isNull first so that SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPartName;
        if (_cursor.isNull(_cursorIndexOfPartName)) {
          _tmpPartName = null;
        } else {
          _tmpPartName = _cursor.getString(_cursorIndexOfPartName);
        }
        final String _tmpVideoPath;
        if (_cursor.isNull(_cursorIndexOfVideoPath)) {
          _tmpVideoPath = null;
        } else {
          _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
        }
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        final int _tmpPrecise;
        _tmpPrecise = _cursor.getInt(_cursorIndexOfPrecise);
        final int _tmpFluent;
        _tmpFluent = _cursor.getInt(_cursorIndexOfFluent);
        final int _tmpComp;
        _tmpComp = _cursor.getInt(_cursorIndexOfComp);
        final String _tmpTemplateCode;
        if (_cursor.isNull(_cursorIndexOfTemplateCode)) {
          _tmpTemplateCode = null;
        } else {
          _tmpTemplateCode = _cursor.getString(_cursorIndexOfTemplateCode);
        }
        final String _tmpModuleCode;
        if (_cursor.isNull(_cursorIndexOfModuleCode)) {
          _tmpModuleCode = null;
        } else {
          _tmpModuleCode = _cursor.getString(_cursorIndexOfModuleCode);
        }
        final long _tmpBookId;
        _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
        final ShareInfoBack _tmpShareInfoBack;
        // The ShareInfoBack is null only when all five of its columns are NULL. A row with code
        // NULL but isPicture 0 still gets a ShareInfoBack, holding a null code and false.
        if (((_cursor.isNull(_cursorIndexOfCode)) && (_cursor.isNull(_cursorIndexOfMediaPath)) && (_cursor.isNull(_cursorIndexOfShareBookName)) && (_cursor.isNull(_cursorIndexOfIsPicture)) && (_cursor.isNull(_cursorIndexOfResImage)))) {
          _tmpShareInfoBack = null;
        } else {
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpMediaPath;
          if (_cursor.isNull(_cursorIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _cursor.getString(_cursorIndexOfMediaPath);
          }
          final String _tmpBookName_1;
          if (_cursor.isNull(_cursorIndexOfShareBookName)) {
            _tmpBookName_1 = null;
          } else {
            _tmpBookName_1 = _cursor.getString(_cursorIndexOfShareBookName);
          }
          final boolean _tmpIsPicture;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPicture);
          // Any nonzero stored value maps to true. For example, 1 gives true and 0 gives false.
          _tmpIsPicture = _tmp != 0;
          final int _tmpResImage;
          // If resImage is NULL while another embedded column is not, getInt returns 0 for it.
          _tmpResImage = _cursor.getInt(_cursorIndexOfResImage);
          _tmpShareInfoBack = new ShareInfoBack(_tmpCode,_tmpMediaPath,_tmpBookName_1,_tmpIsPicture,_tmpResImage);
        }
        // The constructor takes its arguments in a different order from the columns: the
        // ShareInfoBack comes right after bookName, and imgUrl follows it. Argument positions must
        // match the constructor, not the SELECT.
        _item = new ShareInfoData(_tmpId,_tmpTitle,_tmpPartName,_tmpVideoPath,_tmpMode,_tmpCreateTime,_tmpBookName,_tmpShareInfoBack,_tmpImgUrl,_tmpPrecise,_tmpFluent,_tmpComp,_tmpTemplateCode,_tmpModuleCode,_tmpBookId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ShareInfoData> loadAllByIds(final int[] userId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ShareInfoData WHERE `id` IN (");
    final int _inputSize = userId.length;
    // Appends one comma-separated placeholder per id. For example, three ids give "SELECT * FROM
    // ShareInfoData WHERE `id` IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length, because no other parameter precedes the IN list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQL parameters are numbered from 1, so the first id goes to index 1 and the third to index
    // 3.
    int _argIndex = 1;
    // Ids repeated in the array still match each row once, so the result never holds duplicate
    // rows. Ids with no matching row are simply absent.
    for (int _item : userId) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Rows come back in no defined order, not necessarily the order of the array.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name exactly as in getAll. The per-row conversion below must stay
      // identical to getAll and find.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPartName = CursorUtil.getColumnIndexOrThrow(_cursor, "partName");
      final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfPrecise = CursorUtil.getColumnIndexOrThrow(_cursor, "precise");
      final int _cursorIndexOfFluent = CursorUtil.getColumnIndexOrThrow(_cursor, "fluent");
      final int _cursorIndexOfComp = CursorUtil.getColumnIndexOrThrow(_cursor, "comp");
      final int _cursorIndexOfTemplateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "templateCode");
      final int _cursorIndexOfModuleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleCode");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaPath");
      final int _cursorIndexOfShareBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "share_bookName");
      final int _cursorIndexOfIsPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "isPicture");
      final int _cursorIndexOfResImage = CursorUtil.getColumnIndexOrThrow(_cursor, "resImage");
      final List<ShareInfoData> _result = new ArrayList<ShareInfoData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShareInfoData _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPartName;
        if (_cursor.isNull(_cursorIndexOfPartName)) {
          _tmpPartName = null;
        } else {
          _tmpPartName = _cursor.getString(_cursorIndexOfPartName);
        }
        final String _tmpVideoPath;
        if (_cursor.isNull(_cursorIndexOfVideoPath)) {
          _tmpVideoPath = null;
        } else {
          _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
        }
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        final int _tmpPrecise;
        _tmpPrecise = _cursor.getInt(_cursorIndexOfPrecise);
        final int _tmpFluent;
        _tmpFluent = _cursor.getInt(_cursorIndexOfFluent);
        final int _tmpComp;
        _tmpComp = _cursor.getInt(_cursorIndexOfComp);
        final String _tmpTemplateCode;
        if (_cursor.isNull(_cursorIndexOfTemplateCode)) {
          _tmpTemplateCode = null;
        } else {
          _tmpTemplateCode = _cursor.getString(_cursorIndexOfTemplateCode);
        }
        final String _tmpModuleCode;
        if (_cursor.isNull(_cursorIndexOfModuleCode)) {
          _tmpModuleCode = null;
        } else {
          _tmpModuleCode = _cursor.getString(_cursorIndexOfModuleCode);
        }
        final long _tmpBookId;
        _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
        final ShareInfoBack _tmpShareInfoBack;
        // This uses the same all-five-NULL rule as getAll to decide whether the nested
        // ShareInfoBack is null.
        if (((_cursor.isNull(_cursorIndexOfCode)) && (_cursor.isNull(_cursorIndexOfMediaPath)) && (_cursor.isNull(_cursorIndexOfShareBookName)) && (_cursor.isNull(_cursorIndexOfIsPicture)) && (_cursor.isNull(_cursorIndexOfResImage)))) {
          _tmpShareInfoBack = null;
        } else {
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpMediaPath;
          if (_cursor.isNull(_cursorIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _cursor.getString(_cursorIndexOfMediaPath);
          }
          final String _tmpBookName_1;
          if (_cursor.isNull(_cursorIndexOfShareBookName)) {
            _tmpBookName_1 = null;
          } else {
            _tmpBookName_1 = _cursor.getString(_cursorIndexOfShareBookName);
          }
          final boolean _tmpIsPicture;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPicture);
          _tmpIsPicture = _tmp != 0;
          final int _tmpResImage;
          _tmpResImage = _cursor.getInt(_cursorIndexOfResImage);
          _tmpShareInfoBack = new ShareInfoBack(_tmpCode,_tmpMediaPath,_tmpBookName_1,_tmpIsPicture,_tmpResImage);
        }
        // Arguments are in constructor order, with the ShareInfoBack placed after bookName,
        // matching the other readers.
        _item_1 = new ShareInfoData(_tmpId,_tmpTitle,_tmpPartName,_tmpVideoPath,_tmpMode,_tmpCreateTime,_tmpBookName,_tmpShareInfoBack,_tmpImgUrl,_tmpPrecise,_tmpFluent,_tmpComp,_tmpTemplateCode,_tmpModuleCode,_tmpBookId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ShareInfoData find() {
    final String _sql = "SELECT * FROM ShareInfoData LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPartName = CursorUtil.getColumnIndexOrThrow(_cursor, "partName");
      final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfPrecise = CursorUtil.getColumnIndexOrThrow(_cursor, "precise");
      final int _cursorIndexOfFluent = CursorUtil.getColumnIndexOrThrow(_cursor, "fluent");
      final int _cursorIndexOfComp = CursorUtil.getColumnIndexOrThrow(_cursor, "comp");
      final int _cursorIndexOfTemplateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "templateCode");
      final int _cursorIndexOfModuleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleCode");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaPath");
      final int _cursorIndexOfShareBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "share_bookName");
      final int _cursorIndexOfIsPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "isPicture");
      final int _cursorIndexOfResImage = CursorUtil.getColumnIndexOrThrow(_cursor, "resImage");
      final ShareInfoData _result;
      // moveToFirst is false when the table is empty, and the method then returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPartName;
        if (_cursor.isNull(_cursorIndexOfPartName)) {
          _tmpPartName = null;
        } else {
          _tmpPartName = _cursor.getString(_cursorIndexOfPartName);
        }
        final String _tmpVideoPath;
        if (_cursor.isNull(_cursorIndexOfVideoPath)) {
          _tmpVideoPath = null;
        } else {
          _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
        }
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        final int _tmpPrecise;
        _tmpPrecise = _cursor.getInt(_cursorIndexOfPrecise);
        final int _tmpFluent;
        _tmpFluent = _cursor.getInt(_cursorIndexOfFluent);
        final int _tmpComp;
        _tmpComp = _cursor.getInt(_cursorIndexOfComp);
        final String _tmpTemplateCode;
        if (_cursor.isNull(_cursorIndexOfTemplateCode)) {
          _tmpTemplateCode = null;
        } else {
          _tmpTemplateCode = _cursor.getString(_cursorIndexOfTemplateCode);
        }
        final String _tmpModuleCode;
        if (_cursor.isNull(_cursorIndexOfModuleCode)) {
          _tmpModuleCode = null;
        } else {
          _tmpModuleCode = _cursor.getString(_cursorIndexOfModuleCode);
        }
        final long _tmpBookId;
        _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
        final ShareInfoBack _tmpShareInfoBack;
        // This is the same NULL check as in the list readers. Here the result feeds the single
        // returned object.
        if (((_cursor.isNull(_cursorIndexOfCode)) && (_cursor.isNull(_cursorIndexOfMediaPath)) && (_cursor.isNull(_cursorIndexOfShareBookName)) && (_cursor.isNull(_cursorIndexOfIsPicture)) && (_cursor.isNull(_cursorIndexOfResImage)))) {
          _tmpShareInfoBack = null;
        } else {
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpMediaPath;
          if (_cursor.isNull(_cursorIndexOfMediaPath)) {
            _tmpMediaPath = null;
          } else {
            _tmpMediaPath = _cursor.getString(_cursorIndexOfMediaPath);
          }
          final String _tmpBookName_1;
          if (_cursor.isNull(_cursorIndexOfShareBookName)) {
            _tmpBookName_1 = null;
          } else {
            _tmpBookName_1 = _cursor.getString(_cursorIndexOfShareBookName);
          }
          final boolean _tmpIsPicture;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPicture);
          _tmpIsPicture = _tmp != 0;
          final int _tmpResImage;
          _tmpResImage = _cursor.getInt(_cursorIndexOfResImage);
          _tmpShareInfoBack = new ShareInfoBack(_tmpCode,_tmpMediaPath,_tmpBookName_1,_tmpIsPicture,_tmpResImage);
        }
        // The entity is built only when a row exists. Otherwise _result is set to null in the else
        // branch.
        _result = new ShareInfoData(_tmpId,_tmpTitle,_tmpPartName,_tmpVideoPath,_tmpMode,_tmpCreateTime,_tmpBookName,_tmpShareInfoBack,_tmpImgUrl,_tmpPrecise,_tmpFluent,_tmpComp,_tmpTemplateCode,_tmpModuleCode,_tmpBookId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, since every column maps to a String, a number or a boolean stored as an
   * integer, and no type converter is used anywhere in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
