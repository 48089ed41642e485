/*
 * Declares suspend-style operations over RemoteDeviceBoundKey rows: clear, bulk insert, list,
 * count, biometric types per device, and device id listing. When a call returns the suspension
 * marker, the real value comes later through the Continuation, not from the return.
 */
package app.melsalia.db;

import app.melsalia.model.RemoteDeviceBoundKey;

import com.server.auditor.ssh.client.ui.sshid.data.BiometricType;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * These are suspend functions. Each Object return carries the result or a suspension marker.
 */
public interface RemoteDeviceBoundKeyDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object insertAll(List<RemoteDeviceBoundKey> list, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<RemoteDeviceBoundKey>> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object getBiometricTypes(long deviceId, Continuation<? super List<BiometricType>> continuation);

    Object getAllDeviceIds(Continuation<? super List<Long>> continuation);
}
