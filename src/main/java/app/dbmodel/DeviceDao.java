/*
 * Suspending device storage calls: fetch one row by local id or all rows, delete by local id, and
 * bulk insert.
 */
package app.dbmodel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface DeviceDao {

    Object fetchById(long localId, Continuation continuation);

    Object fetchAll(Continuation continuation);

    Object deleteById(long localId, Continuation continuation);

    Object insertAll(List list, Continuation continuation);
}
