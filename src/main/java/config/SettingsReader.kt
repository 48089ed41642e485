/*
 * Holds an InsensitiveSettingsRepo; DataExportRepo takes a SettingsReader.
 */
package config

import settings.InsensitiveSettingsRepo

class SettingsReader(
    private val insensitiveSettingsRepo: InsensitiveSettingsRepo
)
