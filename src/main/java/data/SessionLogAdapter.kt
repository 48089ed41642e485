/*
 * Holds a SessionLogStorage; SurveyAnswerInteractor takes a SessionLogAdapter.
 */
package data

import app.di.SessionLogStorage

class SessionLogAdapter(
    private val sessionLogStorage: SessionLogStorage
)
