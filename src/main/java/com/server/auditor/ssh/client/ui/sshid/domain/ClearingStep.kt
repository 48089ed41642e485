/*
 * Two steps, RESET_MELSALIA_MODE then CLEAR_TABLES, with ordinals in the declared order.
 */
package com.server.auditor.ssh.client.ui.sshid.domain

enum class ClearingStep {
    RESET_MELSALIA_MODE, CLEAR_TABLES
}
