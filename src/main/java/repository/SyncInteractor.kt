/*
 * Holds a client factory, a dispatcher and a Json; NavigationManager and SessionCacheInteractor
 * each take a SyncInteractor.
 */
package repository

import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClientFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json

class SyncInteractor(
    private val factory: SyncRestApiClientFactory,
    private val dispatcher: CoroutineDispatcher,
    private val json: Json
)
