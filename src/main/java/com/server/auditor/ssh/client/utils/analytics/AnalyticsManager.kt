/*
 * Single shared instance, created eagerly when the companion loads; the private constructor blocks
 * any other instance.
 */
package com.server.auditor.ssh.client.utils.analytics

class AnalyticsManager private constructor() {
    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}
