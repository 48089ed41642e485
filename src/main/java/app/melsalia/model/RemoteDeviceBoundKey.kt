/*
 * Mirrors a remote_device_bound_keys row, with the nullable biometric type held as a
 * BiometricType.
 */
package app.melsalia.model

import com.server.auditor.ssh.client.ui.sshid.data.BiometricType

data class RemoteDeviceBoundKey(
    val id: Long,
    val device: Long,
    val publicKey: String,
    val biometricType: BiometricType?,
    val type: String,
    val createdAt: String
)
