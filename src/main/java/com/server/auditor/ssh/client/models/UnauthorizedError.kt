/*
 * Error that parseRestError returns for HTTP 401, carrying the error body text.
 */
package com.server.auditor.ssh.client.models

class UnauthorizedError(message: String) : BaseRestError(message)
