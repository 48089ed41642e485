/*
 * Takes the team cache repository, the key-value, host data and context interactors, preferences,
 * the sync helper, a coroutine dispatcher and a Json instance as private constructor state.
 */
package com.server.auditor.ssh.client.interactors

import app.di.InsensitiveKeyValueRepository
import com.server.auditor.ssh.client.repositories.team.TeamMembersOnlineCacheRepository
import com.server.auditor.ssh.client.synchronization.SyncServiceHelper
import data.ContextInteractor
import data.HostDataInteractor
import data.KeyValueInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json

/**
 * Both a KeyValueInteractor and an InsensitiveKeyValueRepository are injected, as separate
 * dependencies of different types.
 */
class HostsInteractor(
    private val teamCacheRepository: TeamMembersOnlineCacheRepository,
    private val keyValueInteractor: KeyValueInteractor,
    private val hostDataInteractor: HostDataInteractor,
    private val contextInteractor: ContextInteractor,
    private val keyValueRepository: InsensitiveKeyValueRepository,
    private val syncServiceHelper: SyncServiceHelper,
    private val dispatcher: CoroutineDispatcher,
    private val json: Json
)
