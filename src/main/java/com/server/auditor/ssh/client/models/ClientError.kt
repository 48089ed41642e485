/*
 * Error that parseRestError returns for 4xx statuses other than 401, 403 and 404.
 */
package com.server.auditor.ssh.client.models

class ClientError(message: String) : BaseRestError(message)
