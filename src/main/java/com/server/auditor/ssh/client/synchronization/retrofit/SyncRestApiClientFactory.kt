/*
 * Builds Retrofit clients for the sync server. Every client shares one OkHttpClient, adds an
 * ApiKey Authorization header from the key it was built with, and converts bodies with this
 * factory's Json. createAuthenticatedRestApiClient reads the stored key, so callers such as
 * KeyringSyncInteractor get null until a key exists.
 */
package com.server.auditor.ssh.client.synchronization.retrofit

import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.synchronization.api.models.ApiKey
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds sync API clients over the stored server URL. The given Json reads and writes every
 * body, so factories differ only by their Json.
 */
class SyncRestApiClientFactory(private val json: Json) {

    /** Null while no api key is stored. */
    fun createAuthenticatedRestApiClient(): SyncRestApiClient? =
        AppStorage.getInstance().apiKey?.let { createCustomApiKeyApiClient(it) }

    /**
     * Builds a new client on every call; the interceptor captures this key, so later changes to
     * the stored key do not reach clients that are already built.
     */
    fun createCustomApiKeyApiClient(apiKey: ApiKey): SyncRestApiClient {
        val httpClient = baseHttpClient.newBuilder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder().header("Authorization", "ApiKey ${apiKey.username}:${apiKey.key}").build()
                )
            }
            .build()
        // The server URL is read when the client is built, and Retrofit rejects a base URL that
        // does not end in a slash.
        return Retrofit.Builder()
            .baseUrl(AppStorage.getInstance().serverUrl)
            .client(httpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(SyncRestApiClient::class.java)
    }

    private companion object {
        /** One connection pool and dispatcher, shared by every client the factories build. */
        val baseHttpClient = OkHttpClient()
    }
}
