/*
 * Keyring id and key, serialized as the keyring object in sync requests and responses.
 */
package keyrings

import kotlinx.serialization.Serializable

@Serializable
data class Keyring(val id: Long, val key: String)
