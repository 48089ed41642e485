/*
 * Holds the AnalyticsManager; SurveyAnswerInteractor takes a SurveyAnalytics.
 */
package data

import com.server.auditor.ssh.client.utils.analytics.AnalyticsManager

class SurveyAnalytics(
    private val analytics: AnalyticsManager
)
