/*
 * Error that parseRestError returns for statuses outside 400..599, such as a 3xx.
 */
package com.server.auditor.ssh.client.models

class UnexpectedError(message: String) : BaseRestError(message)
