/*
 * Holds the sync interactor, the session setup interactor and the account settings repository as
 * private fields.
 */
package domain

import repository.SessionSetupInteractor
import repository.SyncInteractor

class SessionCacheInteractor(
    private val syncInteractor: SyncInteractor,
    private val sessionSetupInteractor: SessionSetupInteractor,
    private val accountSettingsRepo: AccountSettingsRepo
)
