/*
 * Declared without members; SurveyAnswerInteractor takes one as its display checker.
 */
package data

class SurveyDisplayChecker
