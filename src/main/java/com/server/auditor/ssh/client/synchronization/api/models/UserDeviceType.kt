/*
 * Device kinds, including ACCOUNT_MANAGEMENT, which HistoryDeviceType does not have.
 */
package com.server.auditor.ssh.client.synchronization.api.models

enum class UserDeviceType {
    IPHONE, GOOGLE, CHROME, DESKTOP, AMAZON, ACCOUNT_MANAGEMENT, UNKNOWN
}
