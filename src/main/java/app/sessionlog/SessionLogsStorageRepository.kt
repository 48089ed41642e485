/*
 * Deletes a stored session log file by session id. The delete's result is not returned, so callers
 * cannot tell whether a file was removed.
 */
package app.sessionlog

import android.content.Context
import java.io.File

class SessionLogsStorageRepository {
    /** Deletes files/session_logs/<sessionId> of the context, if there. */
    fun deleteSessionLogFile(context: Context, sessionId: Long) {
        File(File(context.filesDir, SESSION_LOGS_DIRECTORY), sessionId.toString()).delete()
    }

    companion object {
        const val SESSION_LOGS_DIRECTORY = "session_logs"
    }
}
