/*
 * Takes a key-value store and a Json instance as private constructor state.
 */
package cache

import keyvalue.KeyValueStorage
import kotlinx.serialization.json.Json

class TeamMembersCache(
    private val keyValueStorage: KeyValueStorage,
    private val json: Json
)
