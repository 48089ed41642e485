/*
 * Keeps a key-value repository and a Json; SessionSetupInteractor depends on it.
 */
package data

import app.di.InsensitiveKeyValueRepository
import kotlinx.serialization.json.Json

class CachedSettingsRepo(
    private val keyValueRepository: InsensitiveKeyValueRepository,
    private val json: Json
)
