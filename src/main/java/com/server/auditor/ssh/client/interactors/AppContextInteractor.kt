/*
 * Takes an Android Context and the insensitive key-value repository as private constructor state.
 */
package com.server.auditor.ssh.client.interactors

import android.content.Context
import app.di.InsensitiveKeyValueRepository

class AppContextInteractor(
    private val context: Context,
    private val keyValueRepository: InsensitiveKeyValueRepository
)
