/*
 * Maps rows of the vault_keys table to VaultKeyDbModel through raw SQL on a Room connection.
 * observeAll and getAll both go through readAll, so the column-to-field mapping lives in one
 * place. updateAll writes the same seven columns back, keyed by local_id. The companion builds two
 * fixed models in code rather than reading them from the table.
 */
package vaultsdb

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.dbmodel.VaultKeyDbModel
import kotlinx.coroutines.flow.Flow

class VaultsDbRepository(private val database: RoomDatabase) {

    /** Emits every vault key now and again after each write to vault_keys. */
    fun observeAll(): Flow<List<VaultKeyDbModel>> =
        createFlow(database, false, arrayOf(TABLE)) { readAll(it) }

    /**
     * Takes one read-only snapshot with no transaction, unlike observeAll, which queries again
     * after each change.
     */
    suspend fun getAll(): List<VaultKeyDbModel> = performSuspending(database, true, false) { readAll(it) }

    /** Writes every field of each item over the row with its local id. */
    suspend fun updateAll(items: List<VaultKeyDbModel>) {
        // Runs in a write transaction, so the updates for all items commit together. An empty list
        // changes nothing, and an item whose local_id matches no row updates zero rows without
        // error.
        performSuspending(database, false, true) { connection ->
            connection.prepare(
                "UPDATE vault_keys SET name = ?, remote_id = ?, original_key = ?, role = ?, is_default = ?, is_checked = ? WHERE local_id = ?"
            ).use { statement ->
                for (item in items) {
                    // One statement is reused for every item. reset lets it run again, but
                    // bindings survive a reset, so every slot is rebound on each pass.
                    statement.reset()
                    statement.bindText(1, item.name)
                    statement.bindLong(2, item.remoteId)
                    // Binds NULL explicitly so that the previous item's original_key cannot carry
                    // over into this one.
                    item.originalKey?.let { statement.bindLong(3, it) } ?: statement.bindNull(3)
                    statement.bindText(4, item.role)
                    // Booleans are stored as the integers 1 and 0, and readAll turns any non-zero
                    // value back into true.
                    statement.bindLong(5, if (item.isDefault) 1L else 0L)
                    statement.bindLong(6, if (item.isChecked) 1L else 0L)
                    statement.bindLong(7, item.localId)
                    statement.step()
                }
            }
        }
    }

    /**
     * Maps every row in the order SQLite steps through them. Column positions are found by name
     * once, before the loop, and getColumnIndexOrThrow throws if a column is missing.
     */
    private fun readAll(connection: SQLiteConnection): List<VaultKeyDbModel> =
        connection.prepare("SELECT * FROM vault_keys").use { statement ->
            val localId = getColumnIndexOrThrow(statement, "local_id")
            val name = getColumnIndexOrThrow(statement, "name")
            val remoteId = getColumnIndexOrThrow(statement, "remote_id")
            val originalKey = getColumnIndexOrThrow(statement, "original_key")
            val role = getColumnIndexOrThrow(statement, "role")
            val isDefault = getColumnIndexOrThrow(statement, "is_default")
            val isChecked = getColumnIndexOrThrow(statement, "is_checked")
            buildList {
                while (statement.step()) {
                    add(
                        VaultKeyDbModel(
                            statement.getLong(localId), statement.getText(name), statement.getLong(remoteId),
                            if (statement.isNull(originalKey)) null else statement.getLong(originalKey),
                            statement.getText(role), statement.getLong(isDefault) != 0L, statement.getLong(isChecked) != 0L
                        )
                    )
                }
            }
        }

    companion object {
        /**
         * This is the table name the flow watches, so writes to any other table do not make
         * observeAll emit.
         */
        private const val TABLE = "vault_keys"

        /** The personal vault. */
        fun firstDefaultVault(): VaultKeyDbModel = VaultKeyDbModel(0L, "Personal", 0L, null, "Owner", true, true)

        /** The placeholder for a vault still to be created, the one IxdaNex.isPlaceholder recognises. */
        fun secondDefaultVault(): VaultKeyDbModel = VaultKeyDbModel(-1024L, "New vault", 0L, null, "", false, false)
    }
}
