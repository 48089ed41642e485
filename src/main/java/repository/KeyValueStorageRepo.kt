/*
 * Pairs KeyValueStorage with AppStorage; AuthRepoSession, AuthApiRepo and SyncDataInteractor each
 * take one.
 */
package repository

import com.server.auditor.ssh.client.app.AppStorage
import keyvalue.KeyValueStorage

class KeyValueStorageRepo(
    private val keyValueStorage: KeyValueStorage,
    private val storage: AppStorage
)
