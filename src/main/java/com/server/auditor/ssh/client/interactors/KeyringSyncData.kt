/*
 * Keyring sync request body; teamMember goes out as team_member and stays null unless prepare
 * supplied a username.
 */
package com.server.auditor.ssh.client.interactors

import keyrings.Keyring
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KeyringSyncData(
    val keyring: Keyring,
    @SerialName("team_member") val teamMember: String?
)
