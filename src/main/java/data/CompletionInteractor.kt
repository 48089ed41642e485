/*
 * Holds the completion database adapter as its only dependency.
 */
package data

import com.server.auditor.ssh.client.database.adapters.CompletionDBAdapter

class CompletionInteractor(
    private val completionAdapter: CompletionDBAdapter
)
