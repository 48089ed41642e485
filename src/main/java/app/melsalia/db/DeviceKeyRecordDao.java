package app.melsalia.db;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * These are suspend functions. Each Object return carries the result or a suspension marker.
 */
public interface DeviceKeyRecordDao {
    Object deleteAll(Continuation continuation);

    Object insertAll(List list, Continuation continuation);

    Object getAll(Continuation continuation);

    Object count(Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Object clear(Continuation continuation);
}
