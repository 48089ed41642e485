/*
 * Stores and reads rows of the remote_device_bound_keys table through Room, turning each row into
 * a RemoteDeviceBoundKey. Writes run through DBUtil.performSuspending on a writable connection
 * inside a transaction. Reads use a read-only connection, and every statement is closed in a
 * finally block. The nullable biometric type is kept as text or SQL NULL through
 * biometricTypeToString and stringToBiometricType, which must stay each other's inverse.
 */
package app.melsalia.db;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.server.auditor.ssh.client.ui.sshid.data.BiometricType;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import app.melsalia.model.RemoteDeviceBoundKey;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteDeviceBoundKeyDaoImpl implements RemoteDeviceBoundKeyDao {
  public static final Companion Companion = new Companion(null);

  private final RoomDatabase db;

  // Reused by insertAll() for every item. The column order in its INSERT text fixes the order of
  // the binds in bindEntity.
  private final EntityInsertAdapter __insertionAdapterOfRemoteDeviceBoundKey;

  public RemoteDeviceBoundKeyDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfRemoteDeviceBoundKey = new EntityInsertAdapter() {
      @Override
      public void bind(final SQLiteStatement statement, final Object entity) {
        bindEntity(statement, (RemoteDeviceBoundKey) entity);
      }

      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif so the table can supply the key. OR ABORT
        // throws on a constraint violation instead of replacing a row.
        return "INSERT OR ABORT INTO `remote_device_bound_keys` (`id`,`device`,`public_key`,`biometric_type`,`type`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      protected void bindEntity(final SQLiteStatement statement,
          final RemoteDeviceBoundKey entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDevice());
        statement.bindText(3, entity.getPublicKey());
        final BiometricType _tmp = entity.getBiometricType();
        // A null biometric type is stored as SQL NULL rather than text. getAll and
        // getBiometricTypes check isNull first and turn it back into null.
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, biometricTypeToString(_tmp));
        }
        // type and created_at are stored as the given text, with no conversion.
        statement.bindText(5, entity.getType());
        statement.bindText(6, entity.getCreatedAt());
      }
    };
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM remote_device_bound_keys";
    // Runs in a write transaction; clearing an already empty table succeeds with nothing deleted.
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
  public Object insertAll(final List<RemoteDeviceBoundKey> items,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
          // All items are inserted in one transaction. If any insert aborts, the exception
          // propagates and none of this call's rows stay. An empty list inserts nothing.
          __insertionAdapterOfRemoteDeviceBoundKey.insert(_connection, items);
          return Unit.INSTANCE;
        }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<RemoteDeviceBoundKey>> $completion) {
    final String _sql = "SELECT * FROM remote_device_bound_keys";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device");
            final int _columnIndexOfPublicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "public_key");
            // Positions are found by column name before the loop, so a table missing one of these
            // columns throws before any row is read.
            final int _columnIndexOfBiometricType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "biometric_type");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final List<RemoteDeviceBoundKey> _result = new ArrayList<RemoteDeviceBoundKey>();
            while (_stmt.step()) {
              final RemoteDeviceBoundKey _item;
              final long _tmpId;
              _tmpId = _stmt.getLong(_columnIndexOfId);
              final long _tmpDevice;
              _tmpDevice = _stmt.getLong(_columnIndexOfDevice);
              final String _tmpPublicKey;
              _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey);
              final BiometricType _tmpBiometricType;
              // isNull is checked before getText, so a NULL column becomes a null field and never
              // reaches stringToBiometricType.
              if (_stmt.isNull(_columnIndexOfBiometricType)) {
                _tmpBiometricType = null;
              } else {
                final String _tmp;
                _tmp = _stmt.getText(_columnIndexOfBiometricType);
                _tmpBiometricType = stringToBiometricType(_tmp);
              }
              final String _tmpType;
              _tmpType = _stmt.getText(_columnIndexOfType);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
              _item = new RemoteDeviceBoundKey(_tmpId,_tmpDevice,_tmpPublicKey,_tmpBiometricType,_tmpType,_tmpCreatedAt);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM remote_device_bound_keys";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            final int _result;
            // COUNT(*) always returns one row, so the 0 branch is only a guard. The long count is
            // narrowed to int.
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

  // Returns one entry per key of the given device, so the list can hold repeats and null entries
  // for keys with no biometric type. A device id with no keys gives an empty list.
  @Override
  public Object getBiometricTypes(final long deviceId, final Continuation<? super List<BiometricType>> $completion) {
    final String _sql = "SELECT biometric_type FROM remote_device_bound_keys WHERE device = ?";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, deviceId);
            final List<BiometricType> _result = new ArrayList<BiometricType>();
            while (_stmt.step()) {
              final BiometricType _item;
              if (_stmt.isNull(0)) {
                _item = null;
              } else {
                final String _tmp;
                _tmp = _stmt.getText(0);
                _item = stringToBiometricType(_tmp);
              }
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
  }

  @Override
  public Object getAllDeviceIds(final Continuation<? super List<Long>> $completion) {
    // Reads the device column of every key, so a device with three keys appears three times. There
    // is no ORDER BY, so order is not guaranteed.
    final String _sql = "SELECT device FROM remote_device_bound_keys";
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

  // Stores each constant's own name, so FACEID becomes FACEID. A constant with no case throws
  // NoWhenBranchMatchedException, so a case added here needs a matching one in
  // stringToBiometricType.
  private String biometricTypeToString(final BiometricType type) {
    switch (type) {
      case TOUCHID: {
        return "TOUCHID";
      }
      case FACEID: {
        return "FACEID";
      }
      case WINHELLO: {
        return "WINHELLO";
      }
      default: {
        throw new NoWhenBranchMatchedException();
      }
    }
  }

  // Unknown text throws IllegalArgumentException and fails the whole getAll or getBiometricTypes call,
  // not just one row.
  private BiometricType stringToBiometricType(final String value) {
    // Matching is exact and case-sensitive, so FACEID maps back but faceid is rejected.
    switch (value) {
      case "TOUCHID": {
        return BiometricType.TOUCHID;
      }
      case "FACEID": {
        return BiometricType.FACEID;
      }
      case "WINHELLO": {
        return BiometricType.WINHELLO;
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
     * Returns an empty list, since both biometric conversions are private methods of this class.
     */
    public final List<Class<?>> getRequiredConverters() {
      return CollectionsKt.emptyList();
    }
  }
}
