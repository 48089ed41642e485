/*
 * Upload state of a session log, written by its constant name under upload_status.
 */
package com.server.auditor.ssh.client.ui.sessionlogs.data

enum class SessionLogUploadStatus {
    NOT_UPLOADED, UPLOADED
}
