/*
 * Holds a KeyValueRepo, the same dependency that SshConfigInteractor takes.
 */
package repository

import preferences.KeyValueRepo

class SnippetInteractor(
    private val keyValueRepo: KeyValueRepo
)
