/*
 * Implements the key DAO against the local_device_bound_keys table of a RoomDatabase. Each method
 * puts its SQL in a callback and hands it to DBUtil.performSuspending, which supplies a
 * SQLiteConnection and drives the suspending call. Reads are flagged read-only and run without a
 * transaction; writes are flagged writable and run inside one. Reads prepare a statement, step
 * through its rows and close it in a finally block. Inserts go through a shared
 * LocalDeviceBoundKeyInsertionAdapter that holds the INSERT SQL and the column binding.
 */
package app.melsalia.db;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.melsalia.model.LocalDeviceBoundKey;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class LocalDeviceBoundKeyDaoImpl implements LocalDeviceBoundKeyDao {
    public static final Companion companion = new Companion(null);
    /**
     * Database that every operation runs against; it is set at construction and never replaced.
     */
    private final RoomDatabase __db;
    /**
     * One adapter per DAO, reused by every insert call; it supplies the SQL and binds an entity's
     * fields to it.
     */
    private final EntityInsertAdapter<LocalDeviceBoundKey> __insertionAdapterOfLocalDeviceBoundKey;

    public LocalDeviceBoundKeyDaoImpl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfLocalDeviceBoundKey = new LocalDeviceBoundKeyInsertionAdapter();
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        final String sql = "DELETE FROM local_device_bound_keys";
        // The arguments false, true mark this as a write run inside a transaction, so the delete
        // is applied as one unit.
        Object result = DBUtil.performSuspending(this.__db, false, true, new Function1<SQLiteConnection, Unit>() {
            public final Unit invoke(final SQLiteConnection _connection) {
                SQLiteStatement _stmt = _connection.prepare(sql);

                try {
                    _stmt.step();
                } finally {
                    // Closing in finally releases the prepared statement even when step throws.
                    _stmt.close();
                }

                return Unit.INSTANCE;
            }
        }, continuation);
        // If performSuspending returned the suspension marker, it is passed up unchanged so the
        // caller suspends and is resumed later; a completed result is replaced by Unit, which is
        // the value the interface promises.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getAll(final Continuation<? super List<LocalDeviceBoundKey>> continuation) {
        final String sql = "SELECT * FROM local_device_bound_keys";
        // Read-only and outside a transaction; the List built by the callback is the value
        // returned or resumed with.
        return DBUtil.performSuspending(this.__db, true, false,
                new Function1<SQLiteConnection, List<LocalDeviceBoundKey>>() {
                    public final List<LocalDeviceBoundKey> invoke(final SQLiteConnection
                                                                          _connection) {
                        SQLiteStatement _stmt = _connection.prepare(sql);

                        List<LocalDeviceBoundKey> result;
                        try {
                            // Column positions are looked up by name once, before the loop, and
                            // reused for every row; getColumnIndexOrThrow fails if the result
                            // lacks a column, so a schema mismatch shows up here rather than as a
                            // wrong read.
                            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                            int _columnIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device");
                            int _columnIndexOfPublicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "public_key");
                            int _columnIndexOfPrivateKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "private_key");
                            int _columnIndexOfBiometricType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "biometric_type");
                            int _columnIndexOfBiometricAlias = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "biometric_alias");
                            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                            List<LocalDeviceBoundKey> _result = new ArrayList<>();

                            // Each step that returns true yields one row, which is mapped into an
                            // entity and appended; the first false ends the loop. An empty table
                            // therefore returns an empty list, never null.
                            while(true) {
                                if (_stmt.step() ) {
                                    long _tmpId = _stmt.getLong(_columnIndexOfId);
                                    long _tmpDevice = _stmt.getLong(_columnIndexOfDevice);
                                    String _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey);
                                    String _tmpPrivateKey = _stmt.getText(_columnIndexOfPrivateKey);
                                    String _tmpBiometricType;
                                    // Only the two biometric columns are checked for NULL and
                                    // passed on as null; the other columns are read directly.
                                    if (_stmt.isNull(_columnIndexOfBiometricType) ) {
                                        _tmpBiometricType = null;
                                    } else {
                                        _tmpBiometricType = _stmt.getText(_columnIndexOfBiometricType);
                                    }

                                    String _tmpBiometricAlias;
                                    if (_stmt.isNull(_columnIndexOfBiometricAlias)) {
                                        _tmpBiometricAlias = null;
                                    } else {
                                        _tmpBiometricAlias = _stmt.getText(_columnIndexOfBiometricAlias);
                                    }

                                    String _tmpType = _stmt.getText(_columnIndexOfType);
                                    LocalDeviceBoundKey _item = new LocalDeviceBoundKey(_tmpId,
                                            _tmpDevice,
                                            _tmpPublicKey,
                                            _tmpPrivateKey,
                                            _tmpBiometricType,
                                            _tmpBiometricAlias,
                                            _tmpType
                                            );
                                    _result.add(_item);
                                    continue;
                                }

                                result = _result;
                                break;
                            }
                        } finally {
                            _stmt.close();
                        }

                        return result;
                    }
                }, continuation);
    }

    @Override
    public Object insert(final LocalDeviceBoundKey localDeviceBoundKey, final Continuation<? super Long> continuation) {
        return DBUtil.performSuspending(this.__db, false, true,
                new Function1<SQLiteConnection, Long>() {
                    public final Long invoke(final SQLiteConnection _connection) {
                        // insertAndReturnId binds the entity to the adapter's INSERT and returns
                        // the id of the new row, which becomes the Long result.
                        return LocalDeviceBoundKeyDaoImpl.this.__insertionAdapterOfLocalDeviceBoundKey
                                .insertAndReturnId(_connection, localDeviceBoundKey);
                    }
                }, continuation);
    }

    @Override
    public Object count(final Continuation<? super Integer> continuation) {
        final String sql = "SELECT COUNT(*) FROM local_device_bound_keys";
        return DBUtil.performSuspending(this.__db, true, false,
                new Function1<SQLiteConnection, Integer>() {
                    public final Integer invoke(final SQLiteConnection _connection) {
                        SQLiteStatement _stmt = _connection.prepare(sql);

                        Integer result;
                        try {
                            // COUNT(*) returns one row even for an empty table, holding 0, so step
                            // normally succeeds; with 3 stored keys, getLong(0) gives 3. The else
                            // branch yields 0 if no row comes back.
                            if (_stmt.step() ) {
                                result = (int)_stmt.getLong(0);
                            } else {
                                result = 0;
                            }
                        } finally {
                            _stmt.close();
                        }

                        return result;
                    }
                }, continuation);
    }

    /**
     * The public constructor that takes a DefaultConstructorMarker only delegates to the private
     * one, and the static companion field is built through it with null.
     */
    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns an empty list because this DAO uses no type converters.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
