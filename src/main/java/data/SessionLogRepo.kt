/*
 * Holds session log storage, a Json and the app environment as private dependencies.
 */
package data

import app.di.SessionLogStorage
import kotlinx.serialization.json.Json
import util.AppEnvironment

class SessionLogRepo(
    private val sessionLogStorage: SessionLogStorage,
    private val json: Json,
    private val environment: AppEnvironment
)
