/*
 * Keeps the insensitive key-value repository it is built with, and nothing more.
 */
package repository

import app.di.InsensitiveKeyValueRepository

class TelnetConfigInteractor(
    private val keyValueRepository: InsensitiveKeyValueRepository
)
