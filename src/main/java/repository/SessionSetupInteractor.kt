/*
 * Gathers fifteen dependencies as private constructor fields: key-value and app storage, settings
 * and cached settings, analytics, environment and platform info, the hosts interactor and
 * hosts-and-groups state, navigation, SSH config, data export state and interactor, session logs
 * and a Json. SessionCacheInteractor in turn takes a SessionSetupInteractor.
 */
package repository

import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.fragments.hostngroups.HostsGroupsState
import com.server.auditor.ssh.client.interactors.HostsInteractor
import com.server.auditor.ssh.client.navigation.NavigationManager
import com.server.auditor.ssh.client.utils.analytics.AnalyticsManager
import data.CachedSettingsRepo
import export.DataExportInteractor
import export.DataExportState
import keyvalue.KeyValueStorage
import kotlinx.serialization.json.Json
import logs.SessionLogsInteractor
import platform.PlatformInfo
import settings.SettingsRepo
import util.AppEnvironment

/**
 * The data export and session logs interactors arrive as Lazy handles, so this class holds the
 * handles and gets each instance by reading .value, not the instances themselves.
 */
class SessionSetupInteractor(
    private val keyValueStorage: KeyValueStorage,
    private val storage: AppStorage,
    private val analytics: AnalyticsManager,
    private val environment: AppEnvironment,
    private val hostsInteractor: HostsInteractor,
    private val navigationManager: NavigationManager,
    private val sshConfigInteractor: SshConfigInteractor,
    private val cachedSettingsRepo: CachedSettingsRepo,
    private val settingsRepo: SettingsRepo,
    private val hostsGroupsState: HostsGroupsState,
    private val platformInfo: PlatformInfo,
    private val dataExportState: DataExportState,
    private val dataExportInteractor: Lazy<DataExportInteractor>,
    private val sessionLogsInteractor: Lazy<SessionLogsInteractor>,
    private val json: Json
)
