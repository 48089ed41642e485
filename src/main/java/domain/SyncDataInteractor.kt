/*
 * Combines the sync data API repository with key-value storage and app storage, all held as
 * private fields.
 */
package domain

import com.server.auditor.ssh.client.app.AppStorage
import repository.KeyValueStorageRepo
import repository.SyncDataApiRepo

class SyncDataInteractor(
    private val syncDataApiRepo: SyncDataApiRepo,
    private val keyValueStorageRepo: KeyValueStorageRepo,
    private val storage: AppStorage
)
