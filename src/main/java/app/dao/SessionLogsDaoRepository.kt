/*
 * Maps one session_logs row, keyed by last_connection_id, to and from SessionLogDbModel with
 * hand-written SQL over Room's connection API. The read is read-only, and the write overwrites
 * every column but the key inside a transaction. The upload status is stored as the enum's name
 * and read back with valueOf. A bookmark exists only when its comment is non-null, so a model
 * written by updateSessionLog reads back the same from getSessionLog.
 */
package app.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.dbmodel.SessionLogBookmark
import app.dbmodel.SessionLogDbModel
import com.server.auditor.ssh.client.ui.sessionlogs.data.SessionLogUploadStatus

class SessionLogsDaoRepository(private val database: RoomDatabase) {

    suspend fun getSessionLog(id: Long): SessionLogDbModel? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM session_logs WHERE last_connection_id = ?").use { statement ->
            statement.bindLong(1, id)
            // Indexes are resolved by name because SELECT * fixes no column order. A missing
            // column throws before any row is read, and columns[i] follows the order of this list.
            val columns = listOf(
                "last_connection_id", "remote_id", "size", "checksum", "disconnected_at", "updated_at",
                "upload_status", "ip_address", "location", "bookmark_comment", "bookmark_status"
            ).map { getColumnIndexOrThrow(statement, it) }
            // A key with no row returns null instead of throwing.
            if (!statement.step()) return@use null
            fun text(index: Int) = if (statement.isNull(columns[index])) null else statement.getText(columns[index])
            SessionLogDbModel(
                statement.getLong(columns[0]), statement.getLong(columns[1]), statement.getLong(columns[2]),
                statement.getText(columns[3]), statement.getText(columns[4]), statement.getText(columns[5]),
                SessionLogUploadStatus.valueOf(statement.getText(columns[6])), text(7), text(8),
                text(9)?.let { SessionLogBookmark(it, statement.getLong(columns[10]).toInt()) }
            )
        }
    }

    /** Writes every field of the model over its row; no bookmark stores NULL comment and status. */
    suspend fun updateSessionLog(model: SessionLogDbModel) {
        performSuspending(database, false, true) { connection ->
            connection.prepare(
                "UPDATE session_logs SET remote_id = ?, size = ?, checksum = ?, disconnected_at = ?, updated_at = ?, " +
                    "upload_status = ?, ip_address = ?, location = ?, bookmark_comment = ?, bookmark_status = ? " +
                    "WHERE last_connection_id = ?"
            ).use { statement ->
                fun bindText(index: Int, value: String?) = value?.let { statement.bindText(index, it) } ?: statement.bindNull(index)
                statement.bindLong(1, model.remoteId)
                statement.bindLong(2, model.size)
                statement.bindText(3, model.checksum)
                statement.bindText(4, model.disconnectedAt)
                statement.bindText(5, model.updatedAt)
                // Stored by name to match the valueOf in getSessionLog, so renaming an enum
                // constant makes rows stored under the old name fail to load.
                statement.bindText(6, model.uploadStatus.name)
                bindText(7, model.ipAddress)
                bindText(8, model.location)
                bindText(9, model.bookmark?.comment)
                model.bookmark?.let { statement.bindLong(10, it.status.toLong()) } ?: statement.bindNull(10)
                // Parameter 11 is the WHERE key. An id with no row updates nothing and raises no
                // error.
                statement.bindLong(11, model.lastConnectionId)
                statement.step()
            }
        }
    }
}
