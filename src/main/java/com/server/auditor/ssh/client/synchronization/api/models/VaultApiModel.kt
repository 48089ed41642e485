/*
 * Describes one vault with a role string, a default flag and an originalKey that may be null.
 */
package com.server.auditor.ssh.client.synchronization.api.models

data class VaultApiModel(
    val id: Long,
    val name: String,
    val originalKey: Long?,
    val role: String,
    val isDefault: Boolean
)
