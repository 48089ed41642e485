/*
 * Each tracking method writes one log line that names the event and then its values; for example,
 * trackBookmarkAdded(3, true) logs "Bookmark Added: connections=3, hasTitle=true".
 */
package com.server.auditor.ssh.client.utils.analytics

import app.log.Logger

/**
 * Analytics events. The analytics service is outside the project, so each event is recorded
 * through the log with its values.
 */
class AvoAnalytics {
    fun trackBookmarkAdded(connections: Int, hasTitle: Boolean) {
        Logger.log("Bookmark Added: connections=$connections, hasTitle=$hasTitle")
    }

    fun trackBookmarkEdited(connections: Int, hasTitle: Boolean) {
        Logger.log("Bookmark Edited: connections=$connections, hasTitle=$hasTitle")
    }

    /**
     * Reports hasComment, where the added and edited events report hasTitle.
     */
    fun trackBookmark(connections: Int, hasComment: Boolean) {
        Logger.log("Bookmark: connections=$connections, hasComment=$hasComment")
    }
}
