/*
 * Exposes its SharedPreferences publicly as the preferences property.
 */
package keyvalue

import android.content.SharedPreferences

class KeyValueStorage(val preferences: SharedPreferences)
