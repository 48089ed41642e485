/*
 * Error that parseRestError returns for any status from 500 through 599.
 */
package com.server.auditor.ssh.client.models

class ServerError(message: String) : BaseRestError(message)
