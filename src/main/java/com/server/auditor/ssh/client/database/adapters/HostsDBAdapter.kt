/*
 * Lists hosts not marked deleted by running a read-only Room query. runBlocking blocks the calling
 * thread until the query completes, so non-suspending code can call it.
 */
package com.server.auditor.ssh.client.database.adapters

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.server.auditor.ssh.client.database.models.HostDBModel
import kotlinx.coroutines.runBlocking

class HostsDBAdapter(private val database: RoomDatabase) {

    /** Every host whose status is not deleted (2). */
    fun getItemListWhichNotDeleted(): List<HostDBModel> = runBlocking {
        // Read-only and outside a transaction. Rows with any status but 2 are returned, including
        // the default 0, and an empty table gives an empty list.
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT id, os_model_type FROM hosts WHERE status != ?").use { statement ->
                statement.bindLong(1, STATUS_DELETED)
                val id = getColumnIndexOrThrow(statement, "id")
                val osModelType = getColumnIndexOrThrow(statement, "os_model_type")
                buildList {
                    while (statement.step()) {
                        add(HostDBModel(statement.getLong(id), if (statement.isNull(osModelType)) null else statement.getText(osModelType)))
                    }
                }
            }
        }
    }

    companion object {
        const val STATUS_DELETED = 2L
    }
}
