/*
 * A device shown in session history; its name may be null.
 */
package com.server.auditor.ssh.client.ui.sessionlogs.data

data class HistoryDeviceInfo(val id: Long, val deviceType: HistoryDeviceType, val name: String?)
