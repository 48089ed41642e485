/*
 * Vault key operations as suspending calls: fetch one or all, insert, update, save from a
 * SessionDeviceInfo, and delete one or all, plus a Flow for observing keys.
 */
package app.dbmodel;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.devicemap.SessionDeviceInfo;

public interface VaultKeyRepository {

    Object deleteAllKeys(Continuation continuation);

    Object deleteKey(long id, Continuation continuation);

    Object fetchKeyById(long id, Continuation continuation);

    Object fetchKeys(Continuation continuation);

    Object insertKeys(List list, Continuation continuation);

    Flow observeKeys();

    Object saveKey(SessionDeviceInfo sessionDeviceInfo, Continuation continuation);

    Object updateKeys(List list, Continuation continuation);
}
