/*
 * Implements MelsaLiaDataDao against the ssh_id table, which the code treats as a single record
 * holding a username, a default passkey type and two flags. Each method hands its SQL to Room
 * inside a callback. The suspending methods go through DBUtil.performSuspending, read-only without
 * a transaction for reads and inside a transaction for writes. observeMelsaLiaData instead builds
 * a Flow with FlowUtil.createFlow. Reads look only at the first row returned, while the UPDATE
 * statements have no WHERE clause and so change every row. Booleans are stored as 1 or 0, and
 * inserts go through a shared MelsaLiaInsertionAdapter.
 */
package app.melsalia.db;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.melsalia.model.MelsaLia;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.Flow;

public final class MelsaLiaDaoImpl implements MelsaLiaDataDao {
    public static final Companion companion = new Companion(null);
    private final RoomDatabase __db;
    /**
     * Created once per DAO and reused by each insert; it owns the INSERT SQL and the field
     * binding.
     */
    private final EntityInsertAdapter<MelsaLia> __insertionAdapterOfMelsaLiaData;

    public MelsaLiaDaoImpl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfMelsaLiaData = new MelsaLiaInsertionAdapter();
    }

    @Override
    public Object insert(final MelsaLia melsaLiaData, final Continuation<? super Long> continuation) {
        return DBUtil.performSuspending(this.__db, false, true, new Function1<SQLiteConnection, Long>() {
            public final Long invoke(final SQLiteConnection _connection) {
                // The new row's id from insertAndReturnId becomes the Long result.
                return MelsaLiaDaoImpl.this.__insertionAdapterOfMelsaLiaData.insertAndReturnId(_connection, melsaLiaData);
            }
        }, continuation);
    }

    @Override
    public Object updateUsername(final String username, final Continuation<? super Unit> continuation) {
        // With no WHERE clause, every row in ssh_id gets the new username; on an empty table
        // nothing changes and no row is created.
        final String sql = "UPDATE ssh_id SET username = ?";
        Object result = DBUtil.performSuspending(this.__db, false, true, new Function1<SQLiteConnection, Unit>() {
            public final Unit invoke(final SQLiteConnection _connection) {
                SQLiteStatement _stmt = _connection.prepare(sql);

                try {
                    // Index 1 matches the single ? in the SQL; the value is bound before step runs
                    // the update.
                    _stmt.bindText(1, username);
                    _stmt.step();
                } finally {
                    _stmt.close();
                }

                return Unit.INSTANCE;
            }
        }, continuation);
        // The suspension marker is returned as it is so the caller suspends; otherwise the result
        // is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getAllDevicesBiometric(final Continuation<? super Boolean> continuation) {
        final String sql = "SELECT all_devices_biometric FROM ssh_id";
        // Read-only and outside a transaction; the Boolean returned by the callback is the value
        // the caller is resumed with.
        return DBUtil.performSuspending(this.__db, true, false, new Function1<SQLiteConnection, Boolean>() {
            public final Boolean invoke(final SQLiteConnection _connection) {
                SQLiteStatement _stmt = _connection.prepare(sql);

                boolean result;
                try {
                    // Reads the first row only: a stored 1 gives true and 0 gives false. With no
                    // rows the answer is false, so an empty table reads the same as a cleared
                    // flag.
                    if (_stmt.step() ) {
                        result = (int)_stmt.getLong(0) != 0;
                    } else {
                        result = false;
                    }
                } finally {
                    _stmt.close();
                }

                return result;
            }
        }, continuation);
    }

    @Override
    public Object isSetupCompleted(final Continuation<? super Boolean> continuation) {
        final String sql = "SELECT is_setup_completed FROM ssh_id";
        return DBUtil.performSuspending(this.__db, true, false, new Function1<SQLiteConnection, Boolean>() {
            public final Boolean invoke(final SQLiteConnection _connection) {
                SQLiteStatement _stmt = _connection.prepare(sql);

                boolean result;
                try {
                    // Same shape as getAllDevicesBiometric: the first row's value is read,
                    // non-zero gives true, and no row gives false.
                    if (_stmt.step() ) {
                        result = (int)_stmt.getLong(0) != 0;
                    } else {
                        result = false;
                    }
                } finally {
                    _stmt.close();
                }

                return result;
            }
        }, continuation);
    }

    @Override
    public Object getDefaultPasskeyType(final Continuation<? super String> continuation) {
        final String sql = "SELECT default_passkey_type FROM ssh_id";
        return DBUtil.performSuspending(this.__db, true, false, new Function1<SQLiteConnection, String>() {
            public final String invoke(final SQLiteConnection _connection) {
                SQLiteStatement _stmt = _connection.prepare(sql);

                String result;
                try {
                    // Unlike the boolean reads, a missing row is an error here; the
                    // IllegalStateException propagates out of performSuspending to the caller.
                    if (!_stmt.step() ) {
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.");
                    }

                    // The text in the first row is returned as it is.
                    result = _stmt.getText(0);
                } finally {
                    _stmt.close();
                }

                return result;
            }
        }, continuation);
    }

    @Override
    public Object count(final Continuation<? super Integer> continuation) {
        final String sql = "SELECT COUNT(*) FROM ssh_id";
        return DBUtil.performSuspending(this.__db, true, false, new Function1<SQLiteConnection, Integer>() {
            public final Integer invoke(final SQLiteConnection _connection) {
                SQLiteStatement _stmt = _connection.prepare(sql);

                Integer result;
                try {
                    // COUNT(*) yields one row even on an empty table, so for 0 rows getLong(0)
                    // gives 0; the else branch also gives 0 if no row comes back.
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

    @Override
    public Object setAllDevicesBiometric(final boolean enabled, final Continuation<? super Unit> continuation) {
        final String sql = "UPDATE ssh_id SET all_devices_biometric = ?";
        Object result = DBUtil.performSuspending(this.__db, false, true, new Function1<SQLiteConnection, Unit>() {
            public final Unit invoke(final SQLiteConnection _connection) {
                SQLiteStatement _stmt = _connection.prepare(sql);

                try {
                    // true is stored as 1 and false as 0, matching the non-zero checks in the
                    // reads; like the other updates, it applies to every row.
                    _stmt.bindLong(1, enabled ? 1 : 0);
                    _stmt.step();
                } finally {
                    _stmt.close();
                }

                return Unit.INSTANCE;
            }
        }, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getMelsaLiaData(final Continuation<? super MelsaLia> continuation) {
        final String sql = "SELECT * FROM ssh_id";
        return DBUtil.performSuspending(this.__db, true, false, new Function1<SQLiteConnection, MelsaLia>() {
            public final MelsaLia invoke(final SQLiteConnection _connection) {
                SQLiteStatement _stmt = _connection.prepare(sql);

                MelsaLia result;
                try {
                    // Columns are located by name, so the mapping does not depend on their order
                    // in the table; getColumnIndexOrThrow fails if one of them is missing.
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "username");
                    final int _columnIndexOfDefaultPasskeyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_passkey_type");
                    final int _columnIndexOfIsSetupCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_setup_completed");
                    final int _columnIndexOfAllDevicesBiometric = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_devices_biometric");
                    // Only the first row is mapped; the statement never steps to any later rows.
                    if (_stmt.step() ) {
                        final long _tmpId = _stmt.getLong(_columnIndexOfId);
                        final String _tmpUsername = _stmt.getText(_columnIndexOfUsername);
                        final String _tmpDefaultPasskeyType = _stmt.getText(_columnIndexOfDefaultPasskeyType);
                        // A stored 1 reads as true and a stored 0 reads as false.
                        final boolean _tmpIsSetupCompleted = (int)_stmt.getLong(_columnIndexOfIsSetupCompleted) != 0;
                        final boolean _tmpAllDevicesBiometric = (int)_stmt.getLong(_columnIndexOfAllDevicesBiometric) != 0;
                        result = new MelsaLia(_tmpId, _tmpUsername, _tmpDefaultPasskeyType, _tmpIsSetupCompleted, _tmpAllDevicesBiometric);
                    } else {
                        // An empty table yields null, so callers get null despite the MelsaLia type.
                        result = null;
                    }
                } finally {
                    _stmt.close();
                }

                return result;
            }
        }, continuation);
    }

    @Override
    public Object setDefaultPasskeyType(final String passkeyType, final Continuation<? super Unit> continuation) {
        final String sql = "UPDATE ssh_id SET default_passkey_type = ?";
        Object result = DBUtil.performSuspending(this.__db, false, true,
                new Function1<SQLiteConnection, Unit>() {
                    public final Unit invoke(final SQLiteConnection _connection) {
                        SQLiteStatement _stmt = _connection.prepare(sql);

                        try {
                            // The new type replaces the value in every row; its content is not
                            // checked.
                            _stmt.bindText(1, passkeyType);
                            _stmt.step();
                        } finally {
                            _stmt.close();
                        }

                        return Unit.INSTANCE;
                    }
                }, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Flow<MelsaLia> observeMelsaLiaData() {
        final String sql = "SELECT * FROM ssh_id";
        // false runs the query outside a transaction. Naming ssh_id makes the query run again, and
        // emit again, after that table changes, including after clearAll, when the flow emits
        // null.
        return FlowUtil.createFlow(this.__db, false, new String[]{"ssh_id"},
                new Function1<SQLiteConnection, MelsaLia>() {
            public final MelsaLia invoke(final SQLiteConnection _connection) {
                SQLiteStatement _stmt = _connection.prepare(sql);

                MelsaLia result;
                try {
                    // This mapping matches getMelsaLiaData field by field, so a change to the
                    // columns must be made in both places.
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "username");
                    final int _columnIndexOfDefaultPasskeyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_passkey_type");
                    final int _columnIndexOfIsSetupCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_setup_completed");
                    final int _columnIndexOfAllDevicesBiometric = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_devices_biometric");
                    if (_stmt.step() ) {
                        final long _tmpId = _stmt.getLong(_columnIndexOfId);
                        final String _tmpUsername = _stmt.getText(_columnIndexOfUsername);
                        final String _tmpDefaultPasskeyType = _stmt.getText(_columnIndexOfDefaultPasskeyType);
                        final boolean _tmpIsSetupCompleted = (int)_stmt.getLong(_columnIndexOfIsSetupCompleted) != 0;
                        final boolean _tmpAllDevicesBiometric = (int)_stmt.getLong(_columnIndexOfAllDevicesBiometric) != 0;
                        result = new MelsaLia(_tmpId, _tmpUsername, _tmpDefaultPasskeyType, _tmpIsSetupCompleted, _tmpAllDevicesBiometric);
                    } else {
                        // With no rows, the flow emits null rather than ending or throwing.
                        result = null;
                    }
                } finally {
                    _stmt.close();
                }

                return result;
            }
        });
    }

    @Override
    public Object setSetupCompleted(final boolean completed, final Continuation<? super Unit> continuation) {
        final String sql = "UPDATE ssh_id SET is_setup_completed = ?";
        Object result = DBUtil.performSuspending(this.__db, false, true, new Function1<SQLiteConnection, Unit>() {
            public final Unit invoke(final SQLiteConnection _connection) {
                SQLiteStatement _stmt = _connection.prepare(sql);

                try {
                    // Stored as 1 or 0 in every row.
                    _stmt.bindLong(1, completed ? 1 : 0);
                    _stmt.step();
                } finally {
                    _stmt.close();
                }

                return Unit.INSTANCE;
            }
        }, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object clearAll(final Continuation<? super Unit> continuation) {
        // Removes every row. Afterwards the boolean reads return false, count returns 0 and
        // getMelsaLiaData returns null. getDefaultPasskeyType throws.
        final String sql = "DELETE FROM ssh_id";

        // Write flags: not read-only, and run inside a transaction.
        Object result = DBUtil.performSuspending(this.__db, false, true, new Function1<SQLiteConnection, Unit>() {
            public final Unit invoke(final SQLiteConnection _connection) {
                SQLiteStatement _stmt = _connection.prepare(sql);

                try {
                    _stmt.step();
                } finally {
                    _stmt.close();
                }

                return Unit.INSTANCE;
            }
        }, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * The public constructor that takes a DefaultConstructorMarker only calls the private one; the
     * static companion field is created through it.
     */
    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The DAO registers no type converters, so the list is empty.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
