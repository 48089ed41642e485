/*
 * Keeps an insensitive key-value repository as its only dependency.
 */
package offers

import app.di.InsensitiveKeyValueRepository

class OfferStorage(
    private val keyValueRepository: InsensitiveKeyValueRepository
)
