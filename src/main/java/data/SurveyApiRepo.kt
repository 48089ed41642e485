/*
 * Holds an insensitive key-value repository and a coroutine dispatcher as private fields.
 */
package data

import app.di.InsensitiveKeyValueRepository
import kotlinx.coroutines.CoroutineDispatcher

class SurveyApiRepo(
    private val keyValueRepository: InsensitiveKeyValueRepository,
    private val dispatcher: CoroutineDispatcher
)
