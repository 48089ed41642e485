/*
 * Joins an AuthRepo with a KeyValueStorageRepo as private constructor fields.
 */
package domain

import com.server.auditor.ssh.client.repositories.auth.AuthRepo
import repository.KeyValueStorageRepo

class AuthRepoSession(
    private val authRepo: AuthRepo,
    private val keyValueStorageRepo: KeyValueStorageRepo
)
