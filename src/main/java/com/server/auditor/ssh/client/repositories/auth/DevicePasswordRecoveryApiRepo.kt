/*
 * Keeps a sync API client factory together with a coroutine dispatcher, the same pair most API
 * repositories here take.
 */
package com.server.auditor.ssh.client.repositories.auth

import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClientFactory
import kotlinx.coroutines.CoroutineDispatcher

class DevicePasswordRecoveryApiRepo(
    private val factory: SyncRestApiClientFactory,
    private val dispatcher: CoroutineDispatcher
)
