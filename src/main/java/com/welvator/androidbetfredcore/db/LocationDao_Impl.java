/*
 * Stores and reads a table of location fixes keyed by id. insert adds or replaces a row, deleteAll
 * empties the table, and getLastLocation returns a LiveData that re-reads one row by id whenever
 * the table changes. Writes run in a database transaction on the caller's thread, while the
 * LiveData query runs on Room's query executor. The insert adapter and the delete statement are
 * built once in the constructor and reused by every call.
 */
package com.welvator.androidbetfredcore.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Double;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationModel> __insertionAdapterOfLocationModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationModel = new EntityInsertionAdapter<LocationModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means that inserting a LocationModel whose id already exists replaces
        // that row instead of failing on the primary key.
        return "INSERT OR REPLACE INTO `location_data` (`id`,`latitude`,`longitude`,`isAllowed`,`timeRecorded`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocationModel entity) {
        statement.bindLong(1, entity.getId());
        // A null latitude or longitude is stored as SQL NULL, matching the nullable REAL columns.
        if (entity.getLatitude() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getLongitude());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Reading the row back
        // maps any non-zero value to true.
        final int _tmp = entity.isAllowed() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getTimeRecorded());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM location_data";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LocationModel data) {
    // Room's guard against running this blocking call while a suspending transaction is open; it
    // throws in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding or execution throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the insert back.
      __insertionAdapterOfLocationModel.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is lent to this call and returned in the outer finally, even
    // when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<LocationModel> getLastLocation(final int id) {
    final String _sql = "SELECT * FROM location_data where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, and the same statement is reused every time the LiveData re-runs
    // the query.
    _statement.bindLong(_argIndex, id);
    // The LiveData runs the callable when it becomes active and again after every change to
    // location_data. The false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"location_data"}, false, new Callable<LocationModel>() {
      @Override
      @Nullable
      public LocationModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowed");
          final int _cursorIndexOfTimeRecorded = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRecorded");
          final LocationModel _result;
          // Only the first row is read, and since id is the primary key there is at most one. When
          // no row matches, the result is null, so observers see null for an unknown id.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Double _tmpLatitude;
            // The isNull check keeps a stored NULL from turning into 0.0, which getDouble would
            // return for it.
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final boolean _tmpIsAllowed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAllowed);
            _tmpIsAllowed = _tmp != 0;
            final long _tmpTimeRecorded;
            _tmpTimeRecorded = _cursor.getLong(_cursorIndexOfTimeRecorded);
            _result = new LocationModel(_tmpId,_tmpLatitude,_tmpLongitude,_tmpIsAllowed,_tmpTimeRecorded);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back only when the callable is garbage-collected, because the
      // LiveData may re-run the query any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No converters are needed, since every column maps to an int, long, Double or boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
