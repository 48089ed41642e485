/*
 * Holds in-app notification storage and its API repository, the sync policy and sync interactor,
 * the SSH config interactor, analytics and app storage as private constructor fields;
 * SessionSetupInteractor in turn takes a NavigationManager.
 */
package com.server.auditor.ssh.client.navigation

import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.app.repo.InAppNotificationsApiRepository
import com.server.auditor.ssh.client.app.repo.InAppNotificationsRepository
import com.server.auditor.ssh.client.utils.analytics.AnalyticsManager
import repository.SshConfigInteractor
import repository.SyncInteractor
import repository.SyncPolicy

class NavigationManager(
    private val notificationsRepo: InAppNotificationsRepository,
    private val notificationsApiRepo: InAppNotificationsApiRepository,
    private val syncPolicy: SyncPolicy,
    private val sshConfigInteractor: SshConfigInteractor,
    private val analytics: AnalyticsManager,
    private val syncInteractor: SyncInteractor,
    private val storage: AppStorage
)
