/*
 * Error that parseRestError returns for HTTP 404, carrying the error body text.
 */
package com.server.auditor.ssh.client.models

class NotFoundError(message: String) : BaseRestError(message)
