/*
 * Updates a stored session log and its last connection record after a connection, then reports the
 * bookmark to analytics. Loading, the last-connection update and the session log write each run on
 * the IO dispatcher, in that order. Analytics uses the value returned by the last-connection
 * update.
 */
package app.sessionlog

import app.dao.LastConnectionsDaoRepository
import app.dao.SessionLogsDaoRepository
import auth.LoginRepository
import com.server.auditor.ssh.client.utils.analytics.AvoAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SessionLogUpdater(
    private val loginRepository: LoginRepository,
    private val sessionLogsDaoRepository: SessionLogsDaoRepository,
    private val lastConnectionsDaoRepository: LastConnectionsDaoRepository,
    private val canEditSessionLogBookmarkUseCase: CanEditSessionLogBookmarkUseCase,
    private val avoAnalytics: AvoAnalytics,
) {

    suspend fun updateLastConnection(connectionId: Long) {
        // A missing session log ends the call with nothing written or tracked.
        val localSessionLog =
            withContext(Dispatchers.IO) { sessionLogsDaoRepository.getSessionLog(connectionId) }
                ?: return
        if (canEditSessionLogBookmarkUseCase.canEdit(localSessionLog.lastConnectionId)) {
            val updatedSessionLog = localSessionLog.let {
                // A remoteId of -1 or a logged-out user drops the bookmark; otherwise the bookmark
                // is kept with its comment and the value 2.
                if (it.remoteId != -1L && loginRepository.isLogined()) {
                    it.copy(it.lastConnectionId, it.remoteId, it.size, it.checksum, it.disconnectedAt, it.updatedAt, it.uploadStatus, it.ipAddress, it.location, it.bookmark?.copy(it.bookmark.comment, 2))
                } else {
                    it.copy(it.lastConnectionId, it.remoteId, it.size, it.checksum, it.disconnectedAt, it.updatedAt, it.uploadStatus, it.ipAddress, it.location, null)
                }
            }
            // withContext returns only after its async child finishes, so this update completes
            // before the session log is written.
            val updateLastConnectionAsync = withContext(Dispatchers.IO) {
                async { lastConnectionsDaoRepository.updateLastConnection(localSessionLog.lastConnectionId) }
            }

            withContext(Dispatchers.IO) {
                sessionLogsDaoRepository.updateSessionLog(
                    updatedSessionLog
                )
            }
            val updatedConnections = updateLastConnectionAsync.await()
            // The flag reads the log as loaded, not updatedSessionLog, so it reflects the comment
            // before the bookmark was kept or dropped.
            avoAnalytics.trackBookmark(updatedConnections, localSessionLog.bookmark?.comment.isNullOrBlank().not())
        }
    }

}
