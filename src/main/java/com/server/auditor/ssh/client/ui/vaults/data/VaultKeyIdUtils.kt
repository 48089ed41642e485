/*
 * @JvmStatic lets Java callers reach isPersonal as a static method.
 */
package com.server.auditor.ssh.client.ui.vaults.data

object VaultKeyIdUtils {
    /** The personal vault is the one without a key id. */
    @JvmStatic
    fun isPersonal(id: VaultKeyId): Boolean = id.id == null
}
