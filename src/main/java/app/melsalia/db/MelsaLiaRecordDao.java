package app.melsalia.db;

import app.melsalia.model.DeviceKey;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * These are suspend functions called from Java. The trailing Continuation resumes the caller.
 */
public interface MelsaLiaRecordDao {
    Object deleteAll(Continuation continuation);

    Object getAll(Continuation continuation);

    Object count(Continuation continuation);

    Object updateSetupState(long id, boolean completed, Continuation continuation);

    Object getFirst(Continuation continuation);

    Object insert(DeviceKey deviceKey, Continuation continuation);

    Object insertAll(List list, Continuation continuation);

    Object clear(Continuation continuation);
}
