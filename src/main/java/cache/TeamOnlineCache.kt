/*
 * Takes a key-value store and a Json instance as private constructor state, and nothing more.
 */
package cache

import keyvalue.KeyValueStorage
import kotlinx.serialization.json.Json

class TeamOnlineCache(
    private val keyValueStorage: KeyValueStorage,
    private val json: Json
)
