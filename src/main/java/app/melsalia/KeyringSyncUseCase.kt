/*
 * Picks a keyring, prepares keyring data from storage with it, and runs a forced sync, returning
 * whatever the sync interactor yields.
 */
package app.melsalia

import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.interactors.KeyringDataInteractor
import com.server.auditor.ssh.client.interactors.KeyringSyncInteractor
import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClientFactory
import keyrings.Keyring
import keyringrepo.VaultsKeyringRepository

/**
 * Loads the custom api key keyring when none is given and syncs with it.
 */
class KeyringSyncUseCase(
    private val termiusStorage: AppStorage,
    private val vaultsKeyringRepository: VaultsKeyringRepository,
    private val syncRestApiClientFactory: SyncRestApiClientFactory
) {
    suspend fun syncKeyring(keyring: Keyring? = null): Keyring? {
        // A keyring passed in is used as is; otherwise one is fetched with the api key held in
        // AppStorage, and if that gives null the method returns null before any sync runs.
        val customApiKeyKeyring = keyring ?: CustomApiKeyKeyringLoader(
            vaultsKeyringRepository = vaultsKeyringRepository,
            syncRestApiClientFactory = syncRestApiClientFactory,
            apiKey = termiusStorage.apiKey,
        ).fetchKeyringForCustomApiKey() ?: return null

        // Preparation also adds data under the old key for the current team member, and the sync
        // is forced.
        return KeyringDataInteractor(termiusStorage)
            .prepare(shouldAddDataWithOldKeyForCurrentTeamMember = true, keyring = customApiKeyKeyring)
            .let { KeyringSyncInteractor().sync(it, isForceSync = true) }
    }
}
