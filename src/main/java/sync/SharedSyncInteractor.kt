/*
 * Keeps four collaborators from construction: a sync trigger, an insensitive key-value store, a
 * shared-sync API repository and the app environment.
 */
package sync

import app.di.InsensitiveKeyValueRepository
import data.SharedSyncApiRepo
import data.SyncTrigger
import util.AppEnvironment

class SharedSyncInteractor(
    private val syncTrigger: SyncTrigger,
    private val keyValueRepository: InsensitiveKeyValueRepository,
    private val sharedSyncApiRepo: SharedSyncApiRepo,
    private val environment: AppEnvironment
)
