/*
 * Reply to the bookmarks post: bookmarks decode through SessionLogDbModelSerializer, and removed
 * ids arrive under deleted_bookmarks_ids, not the request's deleted_ids.
 */
package com.server.auditor.ssh.client.synchronization.retrofit

import app.dbmodel.SessionLogDbModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SessionLogsBookmarksResponse(
    val bookmarks: List<@Serializable(with = SessionLogDbModelSerializer::class) SessionLogDbModel>,
    @SerialName("deleted_bookmarks_ids") val deletedBookmarksIds: List<String>
)
