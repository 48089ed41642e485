/*
 * Declares four suspending operations on stored LocalDeviceBoundKey records: remove all, list all,
 * insert one and get a Long back, and count. Each takes a Continuation and returns Object.
 */
package app.melsalia.db;

import app.melsalia.model.LocalDeviceBoundKey;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LocalDeviceBoundKeyDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<LocalDeviceBoundKey>> continuation);

    Object insert(LocalDeviceBoundKey localDeviceBoundKey, Continuation<? super Long> continuation);

    Object count(Continuation<? super Integer> continuation);
}
