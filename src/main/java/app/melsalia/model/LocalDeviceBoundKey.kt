/*
 * Mirrors a local_device_bound_keys row, where only the two biometric fields may be null.
 */
package app.melsalia.model

data class LocalDeviceBoundKey(
    val id: Long,
    val device: Long,
    val publicKey: String,
    val privateKey: String,
    val biometricType: String?,
    val biometricAlias: String?,
    val type: String
)
