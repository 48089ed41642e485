/*
 * Declared without members; SessionSetupInteractor takes one directly, not through Lazy.
 */
package export

class DataExportState
