/*
 * Keeps an insensitive key-value repository as its only dependency.
 */
package purchases

import app.di.InsensitiveKeyValueRepository

class PurchaseStorage(
    private val keyValueRepository: InsensitiveKeyValueRepository
)
