/*
 * Keeps an insensitive key-value repository and a coroutine dispatcher, both private.
 */
package data

import app.di.InsensitiveKeyValueRepository
import kotlinx.coroutines.CoroutineDispatcher

class SurveyStorage(
    private val keyValueRepository: InsensitiveKeyValueRepository,
    private val dispatcher: CoroutineDispatcher
)
