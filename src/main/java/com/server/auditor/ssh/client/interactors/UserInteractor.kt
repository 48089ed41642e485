/*
 * Holds an insensitive key-value repository and a Json instance as private constructor fields.
 */
package com.server.auditor.ssh.client.interactors

import app.di.InsensitiveKeyValueRepository
import kotlinx.serialization.json.Json

class UserInteractor(
    private val keyValueRepository: InsensitiveKeyValueRepository,
    private val json: Json
)
