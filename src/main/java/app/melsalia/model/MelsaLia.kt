/*
 * Mirrors an ssh_id row: its id, username, passkey type and two flags.
 */
package app.melsalia.model

data class MelsaLia(
    val id: Long,
    val username: String,
    val defaultPasskeyType: String,
    val isSetupCompleted: Boolean,
    val allDevicesBiometric: Boolean
)
