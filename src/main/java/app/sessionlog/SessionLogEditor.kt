/*
 * Sets or renames the bookmark on a stored session log, then reports the change to analytics.
 * updateSessionLogTitle loads the log on the IO dispatcher, checks edit permission, builds a
 * bookmark from a trimmed and length-capped title, updates the last connection, saves the log and
 * tracks an add or edit event. A missing log or a denied edit stops it before anything is written
 * or tracked.
 */
package app.sessionlog

import app.dao.LastConnectionsDaoRepository
import app.dao.SessionLogsDaoRepository
import app.dbmodel.SessionLogBookmark
import com.server.auditor.ssh.client.utils.analytics.AvoAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SessionLogEditor(
    private val sessionLogsDao: SessionLogsDaoRepository,
    private val lastConnectionsDao: LastConnectionsDaoRepository,
    private val canEditBookmarkUseCase: CanEditSessionLogBookmarkUseCase,
    private val avoAnalytics: AvoAnalytics
) {
    suspend fun updateSessionLogTitle(sessionLogId: Long, title: String) {
        val sessionLog = withContext(Dispatchers.IO) {
            sessionLogsDao.getSessionLog(sessionLogId)
        } ?: return
        // A denied edit returns quietly, so nothing is saved and no analytics event is sent.
        if (!canEditBookmarkUseCase
                .canEdit(sessionLog.lastConnectionId)
        ) return
        // This is read before the bookmark is rebuilt, because afterwards it is never null and the
        // add or edit choice would be lost.
        val isNewBookmark = sessionLog.bookmark == null

        // Example: "  Prod  " becomes "Prod", and a 2500-character title keeps its first 2000
        // characters; an all-whitespace title becomes empty and is tracked as blank.
        val parsedTitle = title.trim().take(MAX_TITLE_LENGTH)

        // Status is set to 1 for both new and existing bookmarks.
        val bookmark = sessionLog.bookmark
            ?.copy(parsedTitle, 1)
            ?: SessionLogBookmark(parsedTitle, 1)

        // Every existing field is passed through unchanged and only the bookmark is replaced.
        val updatedSessionLog = sessionLog.copy(
            sessionLog.lastConnectionId, sessionLog.remoteId, sessionLog.size, sessionLog.checksum, sessionLog.disconnectedAt,
            sessionLog.updatedAt, sessionLog.uploadStatus, sessionLog.ipAddress, sessionLog.location, bookmark
        )
        // withContext waits for its async child, so the last-connection update has finished before
        // the log is saved and await later returns the finished value.
        val deferredResult = withContext(Dispatchers.IO) {
            async {
                lastConnectionsDao.updateLastConnection(
                    sessionLog.lastConnectionId
                )
            }
        }

        withContext(Dispatchers.IO) {
            sessionLogsDao.updateSessionLog(updatedSessionLog)
        }
        if (isNewBookmark) {
            avoAnalytics.trackBookmarkAdded(
                deferredResult.await(),
                parsedTitle.isNotBlank()
            )
        } else {
            avoAnalytics.trackBookmarkEdited(
                deferredResult.await(),
                parsedTitle.isNotBlank()
            )
        }
    }

    companion object {
        const val MAX_TITLE_LENGTH = 2000
    }
}
