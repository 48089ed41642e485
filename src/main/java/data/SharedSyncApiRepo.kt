/*
 * Keeps a sync API client factory and a coroutine dispatcher as private constructor fields.
 */
package data

import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClientFactory
import kotlinx.coroutines.CoroutineDispatcher

class SharedSyncApiRepo(
    private val factory: SyncRestApiClientFactory,
    private val dispatcher: CoroutineDispatcher
)
