/*
 * Error that parseRestError returns for HTTP 403, carrying the error body text.
 */
package com.server.auditor.ssh.client.models

class ForbiddenError(message: String) : BaseRestError(message)
