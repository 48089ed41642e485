/*
 * Username and key pair; SyncRestApiClientFactory sends both in the ApiKey Authorization header.
 */
package com.server.auditor.ssh.client.synchronization.api.models

data class ApiKey(val username: String, val key: String)
