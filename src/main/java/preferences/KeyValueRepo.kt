/*
 * Holds an insensitive key-value repository and a CoroutineScope; SnippetInteractor and
 * SshConfigInteractor each take one.
 */
package preferences

import app.di.InsensitiveKeyValueRepository
import kotlinx.coroutines.CoroutineScope

class KeyValueRepo(
    private val keyValueRepository: InsensitiveKeyValueRepository,
    private val scope: CoroutineScope
)
