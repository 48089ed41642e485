/*
 * For one vault key, deletes the stored session log file of each last connection that has a
 * session log ID, then deletes all of those last-connection records. Records without a session log
 * ID skip the file step but are still deleted.
 */
package app.sessionlog

import android.content.Context
import app.dao.LastConnectionsDaoRepository
import com.server.auditor.ssh.client.ui.vaults.data.VaultKeyId

class SessionLogsFileCleaner(
    private val lastConnectionsDao: LastConnectionsDaoRepository,
    private val sessionLogsStorage: SessionLogsStorageRepository
) {
    suspend fun deleteSessionLogFiles(context: Context, id: VaultKeyId) {
        val lastConnections = lastConnectionsDao.getLastConnections(id)
        for (lastConnection in lastConnections) {
            val sessionId = lastConnection.sessionLogId ?: continue
            sessionLogsStorage.deleteSessionLogFile(context, sessionId)
        }
        lastConnectionsDao.deleteLastConnections(lastConnections)
    }
}
