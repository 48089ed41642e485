/*
 * Decides with a single getLastConnection lookup and never checks the session_logs row itself.
 */
package app.sessionlog

import app.dao.LastConnectionsDaoRepository

class CanEditSessionLogBookmarkUseCase(private val lastConnectionsDao: LastConnectionsDaoRepository) {
    /** A bookmark can be edited while its last connection still exists. */
    suspend fun canEdit(id: Long): Boolean = lastConnectionsDao.getLastConnection(id) != null
}
