/*
 * Reads and changes rows of last_connections with hand-written SQL over Room's connection API.
 * Each method runs its SQL in one performSuspending call: lookups are read-only and outside a
 * transaction, and changes are writable and inside one. Rows map to LastConnection by column
 * position, so every SELECT must list id and then session_log_id. The vault filter uses IS rather
 * than =, so a bound NULL matches NULL rows, which = never would.
 */
package app.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.dbmodel.LastConnection
import com.server.auditor.ssh.client.ui.vaults.data.VaultKeyId

class LastConnectionsDaoRepository(private val database: RoomDatabase) {

    /** The last connections of a vault; a personal id (null) matches rows without a vault key. */
    suspend fun getLastConnections(id: VaultKeyId): List<LastConnection> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT id, session_log_id FROM last_connections WHERE vault_key_id IS ?").use { statement ->
            id.id?.let { statement.bindLong(1, it) } ?: statement.bindNull(1)
            // Steps until no row is left, so a vault with no rows gives an empty list.
            buildList { while (statement.step()) add(statement.toLastConnection()) }
        }
    }

    suspend fun deleteLastConnections(lastConnections: List<LastConnection>) {
        // The whole batch is one transaction, so if a step throws, none of the listed rows are
        // deleted. An empty list changes nothing.
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM last_connections WHERE id = ?").use { statement ->
                for (lastConnection in lastConnections) {
                    // Returns the statement to its start so it can run again for the next id. An
                    // id with no row deletes nothing, and a duplicate id finds its row already
                    // gone.
                    statement.reset()
                    statement.bindLong(1, lastConnection.id)
                    statement.step()
                }
            }
        }
    }

    suspend fun getLastConnection(id: Long): LastConnection? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT id, session_log_id FROM last_connections WHERE id = ?").use { statement ->
            statement.bindLong(1, id)
            if (statement.step()) statement.toLastConnection() else null
        }
    }

    /** Marks the last connection changed (status 1) and returns how many rows changed. */
    suspend fun updateLastConnection(id: Long): Int = performSuspending(database, false, true) { connection ->
        connection.prepare("UPDATE last_connections SET status = ? WHERE id = ?").use { statement ->
            statement.bindLong(1, STATUS_CHANGED)
            statement.bindLong(2, id)
            statement.step()
        }
        // Runs on the same connection and transaction as the UPDATE, so changes() counts that
        // UPDATE's rows. It gives 1 for an existing id, even one already at status 1, and 0 for an
        // id with no row.
        connection.prepare("SELECT changes()").use { statement ->
            statement.step()
            statement.getLong(0).toInt()
        }
    }

    private fun SQLiteStatement.toLastConnection() = LastConnection(getLong(0), if (isNull(1)) null else getLong(1))

    companion object {
        const val STATUS_CHANGED = 1L
    }
}
