/*
 * Stores and reads device rows in the ssh_id_devices table through Room, turning each row into a
 * DeviceKey. Every operation hands a lambda to DBUtil.performSuspending, which runs it on a
 * connection from db. Writes use a writable connection inside a transaction; reads use a read-only
 * connection without one. Each lambda prepares one statement, binds arguments by 1-based index,
 * steps it and closes it in a finally block. The device type goes to and from text through
 * typeToString and typeFromString, and booleans go to and from 1 and 0.
 */
package app.melsalia.db;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.server.auditor.ssh.client.synchronization.api.models.UserDeviceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import app.melsalia.model.DeviceKey;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MelsaLiaDeviceDaoImpl implements MelsaLiaDeviceDao {
  // Created once when the class loads; it only exposes getRequiredConverters.
  public static final Companion Companion = new Companion(null);

  // Every method borrows its connections from this database through DBUtil.performSuspending.
  private final RoomDatabase db;

  // Built once in the constructor and reused by insert(). It owns the INSERT text and the order in
  // which DeviceKey fields are bound.
  private final EntityInsertAdapter __insertionAdapterOfDeviceKey;

  public MelsaLiaDeviceDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDeviceKey = new EntityInsertAdapter() {
      @Override
      public void bind(final SQLiteStatement statement, final Object entity) {
        bindEntity(statement, (DeviceKey) entity);
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL so the table can supply the key, and any other id
        // is inserted as given. OR ABORT makes a constraint violation throw instead of replacing
        // the existing row.
        return "INSERT OR ABORT INTO `ssh_id_devices` (`id`,`device_id`,`device_type`,`name`,`is_current_device`,`has_passkeys`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      protected void bindEntity(final SQLiteStatement statement, final DeviceKey entity) {
        // Placeholders 1 to 6 follow the column list in createQuery(). Reordering one side without
        // the other stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceId());
        // The enum is stored as its constant name, so DESKTOP becomes the text DESKTOP;
        // typeFromString reverses this on read.
        statement.bindText(3, typeToString(entity.getDeviceType()));
        statement.bindText(4, entity.getName());
        // Booleans are stored as 1 or 0, matching the has_passkeys = 1 and has_passkeys = 0
        // filters in countWithPasskeys() and countWithoutPasskeys().
        statement.bindLong(5, entity.isCurrentDevice() ? 1L : 0L);
        statement.bindLong(6, entity.hasPasskeys() ? 1L : 0L);
      }
    };
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM ssh_id_devices";
    // Passing false, true asks for a writable connection inside a transaction. The statement is
    // closed in finally even if step() throws.
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            _stmt.step();
          } finally {
            _stmt.close();
          }
          return Unit.INSTANCE;
        }, $completion);
  }

  @Override
  public Object insert(final DeviceKey entity, final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
          // Returns the new row id from the adapter. If OR ABORT fires, the exception propagates
          // and the transaction is rolled back.
          return __insertionAdapterOfDeviceKey.insertAndReturnId(_connection, entity);
        }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<DeviceKey>> $completion) {
    final String _sql = "SELECT * FROM ssh_id_devices";
    // Passing true, false asks for a read-only connection without a transaction, as every query in
    // this class does.
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            // Column positions are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter. A missing column throws before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
            final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfIsCurrentDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_current_device");
            final int _columnIndexOfHasPasskeys = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_passkeys");
            final List<DeviceKey> _result = new ArrayList<DeviceKey>();
            // An empty table leaves the loop at once and returns an empty list. There is no ORDER
            // BY, so row order is whatever SQLite yields.
            while (_stmt.step()) {
              final DeviceKey _item;
              final long _tmpId;
              _tmpId = _stmt.getLong(_columnIndexOfId);
              final long _tmpDeviceId;
              _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId);
              final UserDeviceType _tmpDeviceType;
              final String _tmp;
              _tmp = _stmt.getText(_columnIndexOfDeviceType);
              // Unrecognised device_type text throws and aborts the whole read rather than
              // skipping the row.
              _tmpDeviceType = typeFromString(_tmp);
              final String _tmpName;
              _tmpName = _stmt.getText(_columnIndexOfName);
              final boolean _tmpIsCurrentDevice;
              final int _tmp_1;
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsCurrentDevice));
              // Any nonzero stored value reads as true, not only 1. Note that countWithPasskeys() matches only
              // the value 1.
              _tmpIsCurrentDevice = _tmp_1 != 0;
              final boolean _tmpHasPasskeys;
              final int _tmp_2;
              _tmp_2 = (int) (_stmt.getLong(_columnIndexOfHasPasskeys));
              _tmpHasPasskeys = _tmp_2 != 0;
              _item = new DeviceKey(_tmpId,_tmpDeviceId,_tmpDeviceType,_tmpName,_tmpIsCurrentDevice,_tmpHasPasskeys);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
  }

  @Override
  public Object countWithPasskeys(final Continuation<? super Integer> $completion) {
    // Counts rows with has_passkeys exactly 1. Writes in this class bind only 1 or 0, so for rows
    // written here countWithPasskeys() plus countWithoutPasskeys() equals the row total.
    final String _sql = "SELECT COUNT(*) FROM ssh_id_devices WHERE has_passkeys = 1";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            final int _result;
            // COUNT(*) always produces one row, so the else branch returning 0 is only a guard.
            // The long count is narrowed to int.
            if (_stmt.step()) {
              final long _tmp;
              _tmp = _stmt.getLong(0);
              _result = (int) (_tmp);
            } else {
              _result = 0;
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
  }

  // Matches on device_id, not on the row id, so every row with that device_id is updated. No match
  // leaves the table unchanged and raises no error.
  @Override
  public Object updateHasPasskeys(final long deviceId, final boolean hasPasskeys,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE ssh_id_devices SET has_passkeys = ? WHERE device_id =?";
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            // Argument 1 is the new flag as 1 or 0 and argument 2 is the device_id, matching the
            // order of the ? marks.
            _stmt.bindLong(_argIndex, hasPasskeys ? 1L : 0L);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, deviceId);
            _stmt.step();
          } finally {
            _stmt.close();
          }
          return Unit.INSTANCE;
        }, $completion);
  }

  @Override
  public Object countWithoutPasskeys(final Continuation<? super Integer> $completion) {
    // A has_passkeys value other than 0 or 1 is counted by neither this query nor
    // countWithPasskeys().
    final String _sql = "SELECT COUNT(*) FROM ssh_id_devices WHERE has_passkeys = 0";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            final int _result;
            if (_stmt.step()) {
              final long _tmp;
              _tmp = _stmt.getLong(0);
              _result = (int) (_tmp);
            } else {
              _result = 0;
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
  }

  @Override
  public Object deleteAllExcept(final List<Long> deviceIds, final Continuation<? super Unit> $completion) {
    // The SQL is built before the lambda with one ? per list element. For deviceIds [5, 9] it
    // becomes NOT IN (?,?), and 5 is bound at index 1 and 9 at index 2.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM ssh_id_devices WHERE device_id NOT IN (");
    // An empty list yields NOT IN (), which SQLite treats as true for every row, so every row is
    // deleted.
    StringUtil.appendPlaceholders(_stringBuilder, deviceIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            for (long _item : deviceIds) {
              _stmt.bindLong(_argIndex, _item);
              _argIndex++;
            }
            _stmt.step();
          } finally {
            _stmt.close();
          }
          return Unit.INSTANCE;
        }, $completion);
  }

  @Override
  public Object getAllDeviceIds(final Continuation<? super List<Long>> $completion) {
    // Returns one device_id per row, keeping duplicates, in no set order; an empty table gives an
    // empty list.
    final String _sql = "SELECT device_id FROM ssh_id_devices";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            final List<Long> _result = new ArrayList<Long>();
            while (_stmt.step()) {
              final long _item;
              _item = _stmt.getLong(0);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
  }

  // Writes each constant's own name, and typeFromString must accept exactly these strings or
  // stored rows can no longer be read. A null type makes the switch throw NullPointerException. A
  // constant with no case reaches default and throws NoWhenBranchMatchedException.
  private String typeToString(final UserDeviceType type) {
    switch (type) {
      case IPHONE: {
        return "IPHONE";
      }
      case GOOGLE: {
        return "GOOGLE";
      }
      case CHROME: {
        return "CHROME";
      }
      case DESKTOP: {
        return "DESKTOP";
      }
      case AMAZON: {
        return "AMAZON";
      }
      case ACCOUNT_MANAGEMENT: {
        return "ACCOUNT_MANAGEMENT";
      }
      case UNKNOWN: {
        return "UNKNOWN";
      }
      default: {
        throw new NoWhenBranchMatchedException();
      }
    }
  }

  // Inverse of typeToString and case-sensitive: IPHONE maps back, but iphone throws
  // IllegalArgumentException.
  private UserDeviceType typeFromString(final String value) {
    switch (value) {
      case "IPHONE": {
        return UserDeviceType.IPHONE;
      }
      case "GOOGLE": {
        return UserDeviceType.GOOGLE;
      }
      case "CHROME": {
        return UserDeviceType.CHROME;
      }
      case "DESKTOP": {
        return UserDeviceType.DESKTOP;
      }
      case "AMAZON": {
        return UserDeviceType.AMAZON;
      }
      case "ACCOUNT_MANAGEMENT": {
        return UserDeviceType.ACCOUNT_MANAGEMENT;
      }
      case "UNKNOWN": {
        return UserDeviceType.UNKNOWN;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }

    /**
     * Returns an empty list, since the enum mapping is done by this class's own private methods.
     */
    public final List<Class<?>> getRequiredConverters() {
      return CollectionsKt.emptyList();
    }
  }
}
