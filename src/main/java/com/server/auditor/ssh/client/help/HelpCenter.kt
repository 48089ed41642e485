/*
 * Holds an Android Context as private constructor state and declares nothing else.
 */
package com.server.auditor.ssh.client.help

import android.content.Context

class HelpCenter(
    private val context: Context
)
