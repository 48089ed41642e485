/*
 * Posts a KeyringSyncData with an authenticated client and hands back the server's keyring.
 */
package com.server.auditor.ssh.client.interactors

import app.di.ServiceLocator
import keyrings.Keyring

class KeyringSyncInteractor {
    /** Posts the keyring data; the server's keyring on success, else null. */
    suspend fun sync(data: KeyringSyncData, isForceSync: Boolean): Keyring? {
        // With no stored api key there is no client, so no request is made and null is returned.
        val client = ServiceLocator.INSTANCE.syncRestApiClientFactory.createAuthenticatedRestApiClient() ?: return null
        val response = client.syncKeyring(data, isForceSync)
        // A successful reply whose body or keyring is null also gives null, so null alone does not
        // mean the request failed.
        return if (response.isSuccessful) response.body()?.keyring else null
    }
}
