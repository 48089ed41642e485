/*
 * Wraps one SharedPreferences instance and exposes it publicly, adding no behaviour.
 */
package app.di

import android.content.SharedPreferences

class InsensitiveKeyValueRepository(val preferences: SharedPreferences)
