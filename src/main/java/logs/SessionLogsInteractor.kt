/*
 * Holds platform file access and the session logs storage repository; SessionSetupInteractor takes
 * it through Lazy.
 */
package logs

import app.sessionlog.SessionLogsStorageRepository
import platform.PlatformFiles

class SessionLogsInteractor(
    private val platformFiles: PlatformFiles,
    private val sessionLogsStorageRepository: SessionLogsStorageRepository
)
