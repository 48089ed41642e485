/*
 * Declared without members; SurveyAnswerInteractor takes one as its trigger checker.
 */
package data

class SurveyTriggerChecker
