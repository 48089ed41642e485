/*
 * Takes the insensitive key-value repository and a Json instance as private constructor state.
 */
package com.server.auditor.ssh.client.app.repo

import app.di.InsensitiveKeyValueRepository
import kotlinx.serialization.json.Json

class InAppNotificationsRepository(
    private val keyValueRepository: InsensitiveKeyValueRepository,
    private val json: Json
)
