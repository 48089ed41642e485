/*
 * A device record as a value. JvmName makes the Java getter hasPasskeys() instead of
 * getHasPasskeys().
 */
package app.melsalia.model

import com.server.auditor.ssh.client.synchronization.api.models.UserDeviceType

data class DeviceKey(
    val id: Long,
    val deviceId: Long,
    val deviceType: UserDeviceType,
    val name: String,
    val isCurrentDevice: Boolean,
    @get:JvmName("hasPasskeys") val hasPasskeys: Boolean
)
