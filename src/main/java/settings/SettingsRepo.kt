/*
 * Keeps the KeyValueRepo passed in at construction and declares nothing else.
 */
package settings

import preferences.KeyValueRepo

class SettingsRepo(
    private val keyValueRepo: KeyValueRepo
)
