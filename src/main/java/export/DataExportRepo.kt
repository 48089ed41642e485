/*
 * Holds a SettingsReader and an ExportDataCollector as private dependencies.
 */
package export

import config.SettingsReader

class DataExportRepo(
    private val settingsReader: SettingsReader,
    private val exportDataCollector: ExportDataCollector
)
