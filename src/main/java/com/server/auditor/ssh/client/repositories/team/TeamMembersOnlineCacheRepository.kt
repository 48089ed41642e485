/*
 * Combines the team members cache and the team online cache with a ConfigHelper and a
 * KeyValueStorage, all held as private constructor fields.
 */
package com.server.auditor.ssh.client.repositories.team

import cache.TeamMembersCache
import cache.TeamOnlineCache
import data.ConfigHelper
import keyvalue.KeyValueStorage

class TeamMembersOnlineCacheRepository(
    private val configHelper: ConfigHelper,
    private val membersCache: TeamMembersCache,
    private val onlineCache: TeamOnlineCache,
    private val keyValueStorage: KeyValueStorage
)
