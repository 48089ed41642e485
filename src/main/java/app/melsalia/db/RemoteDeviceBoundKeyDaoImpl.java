package app.melsalia.db;

import androidx.room.d0_2;

import com.server.auditor.ssh.client.ui.sshid.data.BiometricType;

import gu.k_2;

import java.util.ArrayList;
import java.util.List;

import l6.b_2;
import l6.l_2;

import p6.d_2;

import rt.m0_2;
import rt.s_2;

import st.v_2;

import wt.e_2;

import yo.RemoteDeviceBoundKey;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteDeviceBoundKeyDaoImpl implements DeviceKeyRecordDao {
  public static final Companion Companion = new Companion(null);

  public static final int $stable;

  static {
    $stable = 8;
  }

  private final d0_2 db;

  private final androidx.room.f_2 __insertionAdapterOfRemoteDeviceBoundKey;

  public RemoteDeviceBoundKeyDaoImpl(final d0_2 __db) {
    this.db = __db;
    this.__insertionAdapterOfRemoteDeviceBoundKey = new androidx.room.f_2() {
      @Override
      public void a(final d_2 statement, final Object entity) {
        bindEntity(statement, (RemoteDeviceBoundKey) entity);
      }

      @Override
      protected String b() {
        // An id of 0 becomes NULL via nullif, so SQLite assigns the rowid. A non-zero id that
        // already exists aborts the insert.
        return "INSERT OR ABORT INTO `remote_device_bound_keys` (`id`,`device`,`public_key`,`biometric_type`,`type`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      protected void bindEntity(final d_2 statement,
          final RemoteDeviceBoundKey entity) {
        statement.C(1, entity.getId());
        statement.C(2, entity.getDevice());
        statement.k0(3, entity.getPublicKey());
        final BiometricType _tmp = entity.getBiometricType();
        // A null biometric type takes its own branch and never reaches biometricTypeToString,
        // whose switch would throw NullPointerException on null.
        if (_tmp == null) {
          statement.F(4);
        } else {
          statement.k0(4, biometricTypeToString(_tmp));
        }
        statement.k0(5, entity.getType());
        statement.k0(6, entity.getCreatedAt());
      }
    };
  }

  @Override
  public Object deleteAll(final e_2<? super m0_2> $completion) {
    final String _sql = "DELETE FROM remote_device_bound_keys";
    return b_2.f(db, false, true, (_connection) -> {
          final d_2 _stmt = _connection.G2(_sql);
          try {
            _stmt.B2();
          } finally {
            _stmt.close();
          }
          return m0_2.a;
        }, $completion);
  }

  @Override
  public Object insertAll(final List<RemoteDeviceBoundKey> items,
      final e_2<? super m0_2> $completion) {
    return b_2.f(db, false, true, (_connection) -> {
          // Every item goes through the same INSERT OR ABORT statement, so the id rule above
          // applies to each one.
          __insertionAdapterOfRemoteDeviceBoundKey.c(_connection, items);
          return m0_2.a;
        }, $completion);
  }

  @Override
  public Object getAll(final e_2<? super List<RemoteDeviceBoundKey>> $completion) {
    final String _sql = "SELECT * FROM remote_device_bound_keys";
    return b_2.f(db, true, false, (_connection) -> {
          final d_2 _stmt = _connection.G2(_sql);
          try {
            final int _columnIndexOfId = l_2.d(_stmt, "id");
            final int _columnIndexOfDevice = l_2.d(_stmt, "device");
            final int _columnIndexOfPublicKey = l_2.d(_stmt, "public_key");
            final int _columnIndexOfBiometricType = l_2.d(_stmt, "biometric_type");
            final int _columnIndexOfType = l_2.d(_stmt, "type");
            final int _columnIndexOfCreatedAt = l_2.d(_stmt, "created_at");
            final List<RemoteDeviceBoundKey> _result = new ArrayList<RemoteDeviceBoundKey>();
            while (_stmt.B2()) {
              final RemoteDeviceBoundKey _item;
              final long _tmpId;
              _tmpId = _stmt.getLong(_columnIndexOfId);
              final long _tmpDevice;
              _tmpDevice = _stmt.getLong(_columnIndexOfDevice);
              final String _tmpPublicKey;
              _tmpPublicKey = _stmt.b2(_columnIndexOfPublicKey);
              final BiometricType _tmpBiometricType;
              // NULL is checked before the text is read, so a key without a biometric type maps
              // back to null instead of failing in stringToBiometricType.
              if (_stmt.isNull(_columnIndexOfBiometricType)) {
                _tmpBiometricType = null;
              } else {
                final String _tmp;
                _tmp = _stmt.b2(_columnIndexOfBiometricType);
                _tmpBiometricType = stringToBiometricType(_tmp);
              }
              final String _tmpType;
              _tmpType = _stmt.b2(_columnIndexOfType);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _stmt.b2(_columnIndexOfCreatedAt);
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
  public Object count(final e_2<? super Integer> $completion) {
    // Counts all rows, whatever their device or biometric type.
    final String _sql = "SELECT COUNT(*) FROM remote_device_bound_keys";
    return b_2.f(db, true, false, (_connection) -> {
          final d_2 _stmt = _connection.G2(_sql);
          try {
            final int _result;
            if (_stmt.B2()) {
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
  public Object deleteById(final long deviceId, final e_2<? super List<BiometricType>> $completion) {
    final String _sql = "SELECT biometric_type FROM remote_device_bound_keys WHERE device = ?";
    return b_2.f(db, true, false, (_connection) -> {
          final d_2 _stmt = _connection.G2(_sql);
          try {
            int _argIndex = 1;
            _stmt.C(_argIndex, deviceId);
            final List<BiometricType> _result = new ArrayList<BiometricType>();
            while (_stmt.B2()) {
              final BiometricType _item;
              if (_stmt.isNull(0)) {
                _item = null;
              } else {
                final String _tmp;
                _tmp = _stmt.b2(0);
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
  public Object clear(final e_2<? super List<Long>> $completion) {
    final String _sql = "SELECT device FROM remote_device_bound_keys";
    return b_2.f(db, true, false, (_connection) -> {
          final d_2 _stmt = _connection.G2(_sql);
          try {
            final List<Long> _result = new ArrayList<Long>();
            while (_stmt.B2()) {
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

  // Stored text is the constant's name. Renaming a constant, or adding one without a case both
  // here and in stringToBiometricType, breaks writes or later reads.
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
        throw new s_2();
      }
    }
  }

  // Unknown text throws IllegalArgumentException and fails the whole getAll or deleteById call,
  // not just one row.
  private BiometricType stringToBiometricType(final String value) {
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
    public Companion(k_2 marker) {
      this();
    }

    private Companion() {
    }

    public final List<Class<?>> a() {
      return v_2.o();
    }
  }
}
