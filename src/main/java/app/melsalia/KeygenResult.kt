/*
 * Represents an outcome: Success, or a Failure carrying a ClearingStep and a message.
 */
package app.melsalia

import com.server.auditor.ssh.client.ui.sshid.domain.ClearingStep

sealed class KeygenResult {
    data object Success : KeygenResult()

    data class Failure(val step: ClearingStep, val message: String) : KeygenResult()
}
