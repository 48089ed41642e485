package app.melsalia.db;

import app.melsalia.model.DeviceKey;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are suspend functions called from Java. The trailing Continuation resumes the caller.
 */
public interface MelsaLiaRecordDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<DeviceKey>> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object updateSetupState(long id, boolean completed, Continuation<? super Unit> continuation);

    Object getFirst(Continuation<? super Integer> continuation);

    Object insert(DeviceKey deviceKey, Continuation<? super Long> continuation);

    Object insertAll(List<Long> list, Continuation<? super Unit> continuation);

    Object clear(Continuation<? super List<Long>> continuation);
}
