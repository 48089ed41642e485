/*
 * Keeps a sync REST client factory and a coroutine dispatcher as private constructor state.
 */
package api

import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClientFactory
import kotlinx.coroutines.CoroutineDispatcher

class IdentityInteractor(
    private val factory: SyncRestApiClientFactory,
    private val dispatcher: CoroutineDispatcher
)
