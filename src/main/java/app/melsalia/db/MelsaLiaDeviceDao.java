/*
 * Declares suspend-style operations over DeviceKey rows: bulk delete, listing, counts split by
 * whether passkeys are present, a passkey flag update, insert, deleting all but given device ids,
 * and listing device ids. Integer and Long results are boxed because they travel through the
 * generic Continuation.
 */
package app.melsalia.db;

import app.melsalia.model.DeviceKey;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are suspend functions called from Java. The trailing Continuation resumes the caller.
 */
public interface MelsaLiaDeviceDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<DeviceKey>> continuation);

    Object countWithPasskeys(Continuation<? super Integer> continuation);

    Object updateHasPasskeys(long deviceId, boolean hasPasskeys, Continuation<? super Unit> continuation);

    Object countWithoutPasskeys(Continuation<? super Integer> continuation);

    Object insert(DeviceKey deviceKey, Continuation<? super Long> continuation);

    Object deleteAllExcept(List<Long> deviceIds, Continuation<? super Unit> continuation);

    Object getAllDeviceIds(Continuation<? super List<Long>> continuation);
}
