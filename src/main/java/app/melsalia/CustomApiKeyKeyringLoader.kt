/*
 * Turns an optional api key into a keyring: with a key, it builds a client for that key and asks
 * the vaults keyring repository for the keyring; with no key, it returns null and makes no
 * request.
 */
package app.melsalia

import com.server.auditor.ssh.client.synchronization.api.models.ApiKey
import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClientFactory
import keyrings.Keyring
import keyringrepo.VaultsKeyringRepository

/**
 * Retrieves the custom api key keyring by making an Api request on the server.
 */
class CustomApiKeyKeyringLoader(
    private val vaultsKeyringRepository: VaultsKeyringRepository,
    private val syncRestApiClientFactory: SyncRestApiClientFactory,
    private val apiKey: ApiKey?
) {
    suspend fun fetchKeyringForCustomApiKey(): Keyring? {
        return apiKey?.let {
            val restApiClient = syncRestApiClientFactory.createCustomApiKeyApiClient(it)

            vaultsKeyringRepository.fetchKeyring(restApiClient).keyring
        }
    }
}
