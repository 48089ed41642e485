/*
 * Reads login and server settings from one private SharedPreferences file through a single
 * process-wide instance. The instance is created eagerly but needs no context until a property is
 * read. Any read before the application's onCreate therefore fails. Missing values map to null,
 * false or a fixed default.
 */
package com.server.auditor.ssh.client.app

import android.content.Context
import android.content.SharedPreferences
import app.di.InsensitiveKeyValueRepository
import com.server.auditor.ssh.client.synchronization.api.models.ApiKey
import keyvalue.KeyValueStorage

/**
 * The app's stored settings. Every access reads the preferences of the current application
 * context, so nothing here outlives the Application it was read from.
 */
class AppStorage private constructor() {

    private val preferences: SharedPreferences
        get() = TermiusApplication.getTermiusAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Each read builds a new wrapper over the preferences, so two reads never return the same
     * object.
     */
    val insensitiveKeyValueRepository: InsensitiveKeyValueRepository
        get() = InsensitiveKeyValueRepository(preferences)

    val keyValueStorage: KeyValueStorage
        get() = KeyValueStorage(preferences)

    /**
     * Null when the key was never stored. The contains check keeps the fallback 0 from standing in
     * for an absent token.
     */
    val token: Int?
        get() = preferences.takeIf { it.contains(KEY_TOKEN) }?.getInt(KEY_TOKEN, 0)

    val apiKey: ApiKey?
        get() {
            // Both parts must be stored. Missing either one gives null, which makes
            // LoginRepository report logged out.
            val username = preferences.getString(KEY_USERNAME, null) ?: return null
            val key = preferences.getString(KEY_API_KEY, null) ?: return null
            return ApiKey(username, key)
        }

    val serverUrl: String
        get() = preferences.getString(KEY_SERVER_URL, DEFAULT_SERVER_URL)!!

    fun shouldKeepMelsaLiaMode(): Boolean = preferences.getBoolean(KEY_KEEP_MELSALIA_MODE, false)

    companion object {
        const val PREFERENCES_NAME = "app_storage"
        const val KEY_TOKEN = "token"
        const val KEY_USERNAME = "username"
        const val KEY_API_KEY = "api_key"
        const val KEY_SERVER_URL = "server_url"
        const val KEY_KEEP_MELSALIA_MODE = "keep_ssh_id_mode"
        const val DEFAULT_SERVER_URL = "http://localhost:8480/"

        private val instance = AppStorage()

        @JvmStatic
        fun getInstance(): AppStorage = instance
    }
}
