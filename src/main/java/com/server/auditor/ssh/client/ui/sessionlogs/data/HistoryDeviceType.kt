/*
 * History device kinds; unlike UserDeviceType, there is no ACCOUNT_MANAGEMENT.
 */
package com.server.auditor.ssh.client.ui.sessionlogs.data

enum class HistoryDeviceType {
    IPHONE, GOOGLE, CHROME, DESKTOP, AMAZON, UNKNOWN
}
