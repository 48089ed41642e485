/*
 * Wraps a SyncServiceHelper, the same dependency SyncTrigger takes, as its only field.
 */
package com.server.auditor.ssh.client.interactors.survey

import com.server.auditor.ssh.client.synchronization.SyncServiceHelper

class SurveySyncInteractor(
    private val syncServiceHelper: SyncServiceHelper
)
