/*
 * Keeps an Android Context, passed in by its creator, as its only dependency.
 */
package com.server.auditor.ssh.client.interactors

import android.content.Context

class SessionLogInteractor(
    private val context: Context
)
