package app.melsalia.db;

import androidx.room.d0_2;

import com.server.auditor.ssh.client.synchronization.api.models.UserDeviceType;

import gu.k_2;

import java.util.ArrayList;
import java.util.List;

import l6.b_2;
import l6.l_2;
import l6.p_2;

import p6.d_2;

import rt.m0_2;
import rt.s_2;

import st.v_2;

import wt.e_2;

import yo.DeviceKey;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MelsaLiaDeviceDaoImpl implements MelsaLiaRecordDao {
  public static final Companion Companion = new Companion(null);

  public static final int $stable;

  static {
    $stable = 8;
  }

  private final d0_2 db;

  private final androidx.room.f_2 __insertionAdapterOfDeviceKey;

  public MelsaLiaDeviceDaoImpl(final d0_2 __db) {
    this.db = __db;
    this.__insertionAdapterOfDeviceKey = new androidx.room.f_2() {
      @Override
      public void a(final d_2 statement, final Object entity) {
        bindEntity(statement, (DeviceKey) entity);
      }

      @Override
      protected String b() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so SQLite assigns a new rowid. Any other
        // id is inserted as given, and a clash with an existing row aborts the insert.
        return "INSERT OR ABORT INTO `ssh_id_devices` (`id`,`device_id`,`device_type`,`name`,`is_current_device`,`has_passkeys`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      protected void bindEntity(final d_2 statement, final DeviceKey entity) {
        statement.C(1, entity.getId());
        statement.C(2, entity.getDeviceId());
        // Device type is stored as the enum constant's name. Renaming a constant leaves existing
        // rows that typeFromString can no longer read.
        statement.k0(3, typeToString(entity.getDeviceType()));
        statement.k0(4, entity.getName());
        // Booleans are stored as 1 or 0, matching the has_passkeys = 1 and has_passkeys = 0
        // filters in count() and getFirst().
        statement.C(5, entity.isCurrentDevice() ? 1L : 0L);
        statement.C(6, entity.hasPasskeys() ? 1L : 0L);
      }
    };
  }

  @Override
  public Object deleteAll(final e_2<? super m0_2> $completion) {
    final String _sql = "DELETE FROM ssh_id_devices";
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
  public Object insert(final DeviceKey entity, final e_2<? super Long> $completion) {
    return b_2.f(db, false, true, (_connection) -> {
          return __insertionAdapterOfDeviceKey.e(_connection, entity);
        }, $completion);
  }

  @Override
  public Object getAll(final e_2<? super List<DeviceKey>> $completion) {
    final String _sql = "SELECT * FROM ssh_id_devices";
    return b_2.f(db, true, false, (_connection) -> {
          final d_2 _stmt = _connection.G2(_sql);
          try {
            final int _columnIndexOfId = l_2.d(_stmt, "id");
            final int _columnIndexOfDeviceId = l_2.d(_stmt, "device_id");
            final int _columnIndexOfDeviceType = l_2.d(_stmt, "device_type");
            final int _columnIndexOfName = l_2.d(_stmt, "name");
            final int _columnIndexOfIsCurrentDevice = l_2.d(_stmt, "is_current_device");
            final int _columnIndexOfHasPasskeys = l_2.d(_stmt, "has_passkeys");
            final List<DeviceKey> _result = new ArrayList<DeviceKey>();
            while (_stmt.B2()) {
              final DeviceKey _item;
              final long _tmpId;
              _tmpId = _stmt.getLong(_columnIndexOfId);
              final long _tmpDeviceId;
              _tmpDeviceId = _stmt.getLong(_columnIndexOfDeviceId);
              final UserDeviceType _tmpDeviceType;
              final String _tmp;
              _tmp = _stmt.b2(_columnIndexOfDeviceType);
              // A device_type outside the seven known names throws IllegalArgumentException here
              // and fails the whole read, not just this row.
              _tmpDeviceType = typeFromString(_tmp);
              final String _tmpName;
              _tmpName = _stmt.b2(_columnIndexOfName);
              final boolean _tmpIsCurrentDevice;
              final int _tmp_1;
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsCurrentDevice));
              // Any nonzero stored value reads as true, not only 1. Note that count() matches only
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
  public Object count(final e_2<? super Integer> $completion) {
    // Counts rows with has_passkeys exactly 1. Writes in this class bind only 1 or 0, so for rows
    // written here count() plus getFirst() equals the row total.
    final String _sql = "SELECT COUNT(*) FROM ssh_id_devices WHERE has_passkeys = 1";
    return b_2.f(db, true, false, (_connection) -> {
          final d_2 _stmt = _connection.G2(_sql);
          try {
            final int _result;
            // COUNT(*) yields one row even on an empty table, so the 0 branch only guards against
            // a missing row.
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

  // Matches on device_id, not the id column, so zero, one or several rows may change. An unknown
  // deviceId is not an error.
  @Override
  public Object updateSetupState(final long deviceId, final boolean hasPasskeys,
      final e_2<? super m0_2> $completion) {
    final String _sql = "UPDATE ssh_id_devices SET has_passkeys = ? WHERE device_id =?";
    return b_2.f(db, false, true, (_connection) -> {
          final d_2 _stmt = _connection.G2(_sql);
          try {
            int _argIndex = 1;
            _stmt.C(_argIndex, hasPasskeys ? 1L : 0L);
            _argIndex = 2;
            _stmt.C(_argIndex, deviceId);
            _stmt.B2();
          } finally {
            _stmt.close();
          }
          return m0_2.a;
        }, $completion);
  }

  @Override
  public Object getFirst(final e_2<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM ssh_id_devices WHERE has_passkeys = 0";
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
  public Object insertAll(final List<Long> deviceIds, final e_2<? super m0_2> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM ssh_id_devices WHERE device_id NOT IN (");
    p_2.a(_stringBuilder, deviceIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return b_2.f(db, false, true, (_connection) -> {
          final d_2 _stmt = _connection.G2(_sql);
          try {
            int _argIndex = 1;
            // Parameters bind from index 1 in list order. The SQL text was built from the same
            // list's size, so the list must not change before this runs.
            for (long _item : deviceIds) {
              _stmt.C(_argIndex, _item);
              _argIndex++;
            }
            _stmt.B2();
          } finally {
            _stmt.close();
          }
          return m0_2.a;
        }, $completion);
  }

  @Override
  public Object clear(final e_2<? super List<Long>> $completion) {
    final String _sql = "SELECT device_id FROM ssh_id_devices";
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

  // Must stay the inverse of typeFromString. A null type throws NullPointerException at the
  // switch.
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
        throw new s_2();
      }
    }
  }

  // A null value throws NullPointerException at the switch. Unknown text throws
  // IllegalArgumentException with the value in the message.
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
