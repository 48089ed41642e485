/*
 * Gathers app storage, key-value storage, the account and settings API repositories and the
 * insensitive settings repository; SessionCacheInteractor takes an AccountSettingsRepo along with
 * the sync and session setup interactors.
 */
package domain

import app.di.InsensitiveKeyValueRepository
import com.server.auditor.ssh.client.app.AppStorage
import repository.AccountApiRepo
import repository.SettingsApiRepo
import settings.InsensitiveSettingsRepo

class AccountSettingsRepo(
    private val storage: AppStorage,
    private val keyValueRepository: InsensitiveKeyValueRepository,
    private val accountApiRepo: AccountApiRepo,
    private val settingsApiRepo: SettingsApiRepo,
    private val insensitiveSettingsRepo: InsensitiveSettingsRepo
)
