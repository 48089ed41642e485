/*
 * Response body of both keyring endpoints; keyring falls back to null when the field is absent.
 */
package com.server.auditor.ssh.client.synchronization.retrofit

import keyrings.Keyring
import kotlinx.serialization.Serializable

@Serializable
data class KeyringResponse(val keyring: Keyring? = null)
