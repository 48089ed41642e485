/*
 * Keeps an insensitive key-value repository and a Json; SurveyAnswerInteractor, SurveyInteractor
 * and SshKeyInteractor each receive one.
 */
package com.server.auditor.ssh.client.interactors.survey

import app.di.InsensitiveKeyValueRepository
import kotlinx.serialization.json.Json

class CustomerSurveyCachedDataInteractor(
    private val keyValueRepository: InsensitiveKeyValueRepository,
    private val json: Json
)
