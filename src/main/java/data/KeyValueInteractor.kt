/*
 * Keeps a KeyValueStorage, which wraps SharedPreferences, as its only field.
 */
package data

import keyvalue.KeyValueStorage

class KeyValueInteractor(
    private val keyValueStorage: KeyValueStorage
)
