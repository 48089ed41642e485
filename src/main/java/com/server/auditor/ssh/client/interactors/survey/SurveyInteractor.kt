/*
 * Pairs the cached survey data interactor with the survey sync interactor as private dependencies.
 */
package com.server.auditor.ssh.client.interactors.survey

class SurveyInteractor(
    private val cachedDataInteractor: CustomerSurveyCachedDataInteractor,
    private val surveySyncInteractor: SurveySyncInteractor
)
