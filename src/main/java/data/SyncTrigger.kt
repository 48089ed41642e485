/*
 * Wraps a SyncServiceHelper, as SurveySyncInteractor also does.
 */
package data

import com.server.auditor.ssh.client.synchronization.SyncServiceHelper

class SyncTrigger(
    private val syncServiceHelper: SyncServiceHelper
)
