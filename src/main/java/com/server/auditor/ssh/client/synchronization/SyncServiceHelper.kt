/*
 * Declared without members; SurveySyncInteractor and SyncTrigger each take one as their
 * dependency.
 */
package com.server.auditor.ssh.client.synchronization

class SyncServiceHelper
