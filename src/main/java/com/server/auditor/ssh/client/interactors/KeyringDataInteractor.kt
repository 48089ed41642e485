/*
 * Builds the body for a keyring sync: the team member is the stored api key's username, and it is
 * null when the flag is false or no api key is stored.
 */
package com.server.auditor.ssh.client.interactors

import com.server.auditor.ssh.client.app.AppStorage
import keyrings.Keyring

class KeyringDataInteractor(private val storage: AppStorage) {
    /** The keyring to sync, with the current team member when data under the old key is added. */
    fun prepare(shouldAddDataWithOldKeyForCurrentTeamMember: Boolean, keyring: Keyring): KeyringSyncData =
        KeyringSyncData(keyring, storage.apiKey?.username?.takeIf { shouldAddDataWithOldKeyForCurrentTeamMember })
}
