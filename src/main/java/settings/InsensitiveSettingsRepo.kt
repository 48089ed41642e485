/*
 * Keeps the insensitive key-value repository passed in at construction, and nothing else.
 */
package settings

import app.di.InsensitiveKeyValueRepository

class InsensitiveSettingsRepo(
    private val keyValueRepository: InsensitiveKeyValueRepository
)
