/*
 * Brings together the survey checkers, survey analytics, the cached-data and sync interactors,
 * session log storage access, app storage, key-value storage and the new-connection flow queue,
 * all held as private constructor fields.
 */
package com.server.auditor.ssh.client.interactors.survey

import app.di.InsensitiveKeyValueRepository
import com.crystalnix.termius.libtermius.wrappers.NewConnectionFlowQueue
import com.server.auditor.ssh.client.app.AppStorage
import data.SessionLogAdapter
import data.SessionLogRepo
import data.SurveyAnalytics
import data.SurveyDisplayChecker
import data.SurveyTriggerChecker

/**
 * Takes the same CustomerSurveyCachedDataInteractor and SurveySyncInteractor types that
 * SurveyInteractor takes.
 */
class SurveyAnswerInteractor(
    private val storage: AppStorage,
    private val keyValueRepository: InsensitiveKeyValueRepository,
    private val sessionLogRepo: SessionLogRepo,
    private val sessionLogAdapter: SessionLogAdapter,
    private val triggerChecker: SurveyTriggerChecker,
    private val displayChecker: SurveyDisplayChecker,
    private val surveyAnalytics: SurveyAnalytics,
    private val cachedDataInteractor: CustomerSurveyCachedDataInteractor,
    private val surveySyncInteractor: SurveySyncInteractor,
    private val newConnectionFlowQueue: NewConnectionFlowQueue
)
