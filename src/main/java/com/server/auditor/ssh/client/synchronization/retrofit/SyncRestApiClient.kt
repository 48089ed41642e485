/*
 * Retrofit interface for the sync server's bookmark and keyring endpoints; paths are relative to
 * the base URL that SyncRestApiClientFactory sets.
 */
package com.server.auditor.ssh.client.synchronization.retrofit

import app.dbmodel.SessionLogDbModel
import com.server.auditor.ssh.client.interactors.KeyringSyncData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SyncRestApiClient {

    @POST("api/v1/session-logs/bookmarks/")
    suspend fun postSessionLogsBookmarks(@Body request: SessionLogsBookmarksRequest): Response<SessionLogsBookmarksResponse>

    /**
     * Wraps the two lists in a request; the argument order here is deletedIds first, while the
     * request constructor takes bookmarks first.
     */
    suspend fun postSessionLogsBookmarks(
        deletedIds: List<String>,
        bookmarks: List<SessionLogDbModel>
    ): Response<SessionLogsBookmarksResponse> = postSessionLogsBookmarks(SessionLogsBookmarksRequest(bookmarks, deletedIds))

    /**
     * Returns the body directly, so a non-2xx reply throws an HttpException instead of coming back
     * as a Response.
     */
    @GET("api/v1/keyring/")
    suspend fun getKeyring(): KeyringResponse

    @POST("api/v1/keyring/sync/")
    suspend fun syncKeyring(@Body data: KeyringSyncData, @Query("force") force: Boolean): Response<KeyringResponse>
}
