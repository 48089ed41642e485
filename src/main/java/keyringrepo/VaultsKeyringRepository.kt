/*
 * Fetches the keyring with a client the caller supplies; the repository keeps no client or state
 * of its own.
 */
package keyringrepo

import com.server.auditor.ssh.client.synchronization.retrofit.KeyringResponse
import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClient

class VaultsKeyringRepository {
    suspend fun fetchKeyring(client: SyncRestApiClient): KeyringResponse = client.getKeyring()
}
