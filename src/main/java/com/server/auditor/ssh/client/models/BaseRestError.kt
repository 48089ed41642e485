/*
 * Turns a failed Retrofit response into one of a sealed set of error types, chosen by HTTP status.
 */
package com.server.auditor.ssh.client.models

import retrofit2.Response

sealed class BaseRestError(val message: String)

/** Maps a failed response to its error by status code; the message is the error body. */
fun parseRestError(response: Response<*>): BaseRestError {
    /**
     * A response with no error body gives an empty message, not null.
     */
    val message = response.errorBody()?.string().orEmpty()
    return when (response.code()) {
        // These are checked before the 400..499 range, so 401, 403 and 404 never become
        // ClientError, while 409 does; a 302 becomes UnexpectedError.
        401 -> UnauthorizedError(message)
        403 -> ForbiddenError(message)
        404 -> NotFoundError(message)
        in 400..499 -> ClientError(message)
        in 500..599 -> ServerError(message)
        else -> UnexpectedError(message)
    }
}
