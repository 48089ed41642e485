/*
 * Holds a DataExportRepo; SessionSetupInteractor receives this interactor wrapped in Lazy.
 */
package export

class DataExportInteractor(
    private val dataExportRepo: DataExportRepo
)
