/*
 * Keeps a sync REST client factory and a coroutine dispatcher as private constructor state,
 * declaring nothing else.
 */
package com.server.auditor.ssh.client.billing

import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClientFactory
import kotlinx.coroutines.CoroutineDispatcher

class BillingApiRepo(
    private val factory: SyncRestApiClientFactory,
    private val dispatcher: CoroutineDispatcher
)
