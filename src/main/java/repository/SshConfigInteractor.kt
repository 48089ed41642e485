/*
 * Holds a KeyValueRepo; NavigationManager and SessionSetupInteractor each take an
 * SshConfigInteractor.
 */
package repository

import preferences.KeyValueRepo

class SshConfigInteractor(
    private val keyValueRepo: KeyValueRepo
)
