/*
 * Holds the auth request factory, the login API and sync cache repositories, key-value storage and
 * app storage, all as private constructor fields.
 */
package login

import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.repositories.auth.LoginApiRepo
import repository.AuthRequestFactory
import repository.KeyValueStorageRepo
import repository.SyncCacheRepo

class AuthApiRepo(
    private val authRequestFactory: AuthRequestFactory,
    private val syncCacheRepo: SyncCacheRepo,
    private val loginApiRepo: LoginApiRepo,
    private val keyValueStorageRepo: KeyValueStorageRepo,
    private val storage: AppStorage
)
