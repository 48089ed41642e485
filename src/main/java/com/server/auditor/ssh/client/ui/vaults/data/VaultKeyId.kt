/*
 * Wraps a vault key id that may be null; VaultKeyIdUtils treats null as personal.
 */
package com.server.auditor.ssh.client.ui.vaults.data

data class VaultKeyId(val id: Long?)
