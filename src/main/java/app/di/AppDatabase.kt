/*
 * Defines the Room database by hand. The open delegate creates tables from SCHEMA and drops them
 * by the names in TABLES, and the invalidation tracker watches those same names. No migrations,
 * auto-migration specs or type converters are registered. Room calls createOpenDelegate and
 * createInvalidationTracker while building the database, and onOpen then prepares the tracker on
 * the live connection. TABLES and SCHEMA must name the same tables, because one drives dropping
 * and tracking and the other drives creation.
 */
package app.di

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * The app's Room database. Room's annotation processor is not used, so the schema and the open
 * delegate are written here.
 */
class AppDatabase : RoomDatabase() {

    /**
     * Room keeps the version in the database file and compares the stored identity hash with these
     * values when it opens an existing file. The same hash is passed as both the identity hash and
     * the legacy identity hash.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            // Every statement uses IF NOT EXISTS, so running this against tables that already
            // exist leaves them and their rows untouched.
            SCHEMA.forEach { connection.execSQL(it) }
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            // Only names in TABLES are dropped, so a table added to SCHEMA alone would survive a
            // drop.
            TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
        }

        override fun onCreate(connection: SQLiteConnection) = Unit

        override fun onOpen(connection: SQLiteConnection) {
            // Prepares the invalidation tracker on the newly opened connection, so observers of
            // the TABLES names can be notified of changes.
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) = Unit

        override fun onPostMigrate(connection: SQLiteConnection) = Unit

        // Reports every schema as valid without reading any table, so a file whose columns differ
        // from SCHEMA still opens.
        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
    }

    /**
     * Tracks every name in TABLES, with no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, emptyMap(), emptyMap(), *TABLES)

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = emptyList()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = emptyMap()

    companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "app-database-v1"

        // No table declares a foreign key, so the order of this list affects only the order of
        // dropping and tracking.
        val TABLES = arrayOf(
            "ssh_id", "ssh_id_devices", "local_device_bound_keys", "remote_device_bound_keys",
            "identities", "hosts", "vault_keys", "last_connections", "session_logs"
        )

        // session_logs takes last_connection_id as its primary key without AUTOINCREMENT, so each
        // log row uses the id of a last_connections row. The status columns start at 0 unless set.
        val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `ssh_id` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `default_passkey_type` TEXT NOT NULL, `is_setup_completed` INTEGER NOT NULL, `all_devices_biometric` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `ssh_id_devices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` INTEGER NOT NULL, `device_type` TEXT NOT NULL, `name` TEXT NOT NULL, `is_current_device` INTEGER NOT NULL, `has_passkeys` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `local_device_bound_keys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device` INTEGER NOT NULL, `public_key` TEXT NOT NULL, `private_key` TEXT NOT NULL, `biometric_type` TEXT, `biometric_alias` TEXT, `type` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `remote_device_bound_keys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device` INTEGER NOT NULL, `public_key` TEXT NOT NULL, `biometric_type` TEXT, `type` TEXT NOT NULL, `created_at` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `identities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ssh_id_mode` TEXT, `vault_key_id` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `hosts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `os_model_type` TEXT, `status` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `vault_keys` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `remote_id` INTEGER NOT NULL, `original_key` INTEGER, `role` TEXT NOT NULL, `is_default` INTEGER NOT NULL, `is_checked` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `last_connections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_log_id` INTEGER, `vault_key_id` INTEGER, `status` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `session_logs` (`last_connection_id` INTEGER PRIMARY KEY NOT NULL, `remote_id` INTEGER NOT NULL, `size` INTEGER NOT NULL, `checksum` TEXT NOT NULL, `disconnected_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `upload_status` TEXT NOT NULL, `ip_address` TEXT, `location` TEXT, `bookmark_comment` TEXT, `bookmark_status` INTEGER)"
        )
    }
}
