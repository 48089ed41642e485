/*
 * Posts local bookmark changes and deleted bookmark IDs to the server and turns the outcome into a
 * SyncResult. syncBookmarks gets an authenticated client, sends the request on networkDispatcher
 * and, on a successful response with a body, returns the server's bookmarks and deleted IDs. An
 * error response goes through parseRestError and handleSyncError, an IOException gives
 * NetworkError, any other exception gives Failed, and cancellation is rethrown.
 */
package app.sessionlog

import app.dbmodel.SessionLogDbModel
import app.di.ServiceLocator
import app.log.Logger
import com.server.auditor.ssh.client.models.BaseRestError
import com.server.auditor.ssh.client.models.ClientError
import com.server.auditor.ssh.client.models.ForbiddenError
import com.server.auditor.ssh.client.models.NotFoundError
import com.server.auditor.ssh.client.models.ServerError
import com.server.auditor.ssh.client.models.UnauthorizedError
import com.server.auditor.ssh.client.models.UnexpectedError
import com.server.auditor.ssh.client.models.parseRestError
import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClientFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Both dependencies default to ServiceLocator instances, so it can be built with no arguments.
 */
class SessionLogsBookmarksSyncer(
    private val restApiClientFactory: SyncRestApiClientFactory = ServiceLocator.INSTANCE.syncRestApiClientFactory,
    private val networkDispatcher: CoroutineDispatcher = ServiceLocator.INSTANCE.primaryExecutor
) {
    /**
     * NetworkError marks transport failures (IOException). Failed covers everything else but
     * cancellation, which propagates.
     */
    sealed interface SyncResult {

        data object NetworkError : SyncResult

        data object Failed : SyncResult

        /**
         * Both lists come from the response body, not from the arguments that were sent.
         */
        data class Success(
            val sessionLogsBookmarks: List<SessionLogDbModel>,
            val deletedSessionLogsBookmarksIds: List<String>
        ) : SyncResult
    }

    suspend fun syncBookmarks(
        sessionLogsBookmarks: List<SessionLogDbModel>,
        deletedSessionLogsBookmarksIds: List<String>
    ): SyncResult {
        // When the factory returns null, the result is Failed and no request is sent.
        val restApiClient = restApiClientFactory.createAuthenticatedRestApiClient() ?: return SyncResult.Failed
        return try {
            // Only the request runs on networkDispatcher; reading the body and mapping errors
            // happen on the caller's context.
            val resultResponse = withContext(networkDispatcher) {
                restApiClient.postSessionLogsBookmarks(
                    deletedSessionLogsBookmarksIds,
                    sessionLogsBookmarks
                )
            }
            val body = resultResponse.body()
            // A successful status with a null body is handled as an error and goes to
            // parseRestError.
            if (resultResponse.isSuccessful && body != null) {
                SyncResult.Success(
                    sessionLogsBookmarks = body.bookmarks,
                    deletedSessionLogsBookmarksIds = body.deletedBookmarksIds
                )
            } else {
                handleSyncError(parseRestError(resultResponse))
            }
        } catch (e: IOException) {
            SyncResult.NetworkError
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SyncResult.Failed
        }
    }

    /**
     * Every error type maps to Failed; UnauthorizedError is the only one that is not logged.
     */
    private fun handleSyncError(baseRESTError: BaseRestError): SyncResult =
        when (baseRESTError) {
            is ClientError,
            is ServerError,
            is NotFoundError,
            is ForbiddenError,
            is UnexpectedError -> {
                Logger.log(
                    "Session Logs Bookmarks sync failed with error: ${baseRESTError.message}"
                )
                SyncResult.Failed
            }

            is UnauthorizedError -> {
                SyncResult.Failed
            }
        }
}
