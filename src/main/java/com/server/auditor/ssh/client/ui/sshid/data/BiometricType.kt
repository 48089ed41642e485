/*
 * Names the three biometric methods as plain constants.
 */
package com.server.auditor.ssh.client.ui.sshid.data

enum class BiometricType {
    TOUCHID, FACEID, WINHELLO
}
