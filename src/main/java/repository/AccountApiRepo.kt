/*
 * Holds a sync API client factory and a coroutine dispatcher; AccountSettingsRepo takes an
 * AccountApiRepo.
 */
package repository

import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClientFactory
import kotlinx.coroutines.CoroutineDispatcher

class AccountApiRepo(
    private val factory: SyncRestApiClientFactory,
    private val dispatcher: CoroutineDispatcher
)
