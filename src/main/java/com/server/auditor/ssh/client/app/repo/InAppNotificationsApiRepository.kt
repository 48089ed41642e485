/*
 * Keeps a sync REST client factory and a coroutine dispatcher as private constructor state, with
 * no other members.
 */
package com.server.auditor.ssh.client.app.repo

import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClientFactory
import kotlinx.coroutines.CoroutineDispatcher

class InAppNotificationsApiRepository(
    private val factory: SyncRestApiClientFactory,
    private val dispatcher: CoroutineDispatcher
)
