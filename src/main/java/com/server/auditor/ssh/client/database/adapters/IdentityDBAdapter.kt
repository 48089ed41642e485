/*
 * Runs one UPDATE in a Room write transaction and blocks the caller through runBlocking. Running
 * it again changes nothing further, because the cleared column stays NULL.
 */
package com.server.auditor.ssh.client.database.adapters

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlinx.coroutines.runBlocking

class IdentityDBAdapter(private val database: RoomDatabase) {

    /** Clears the SSH.id mode of every personal identity, one that belongs to no vault key. */
    fun resetMelsaLiaModeForPersonalEntities() {
        runBlocking {
            performSuspending(database, false, true) { connection ->
                connection.prepare("UPDATE identities SET ssh_id_mode = NULL WHERE vault_key_id IS NULL").use { it.step() }
            }
        }
    }
}
