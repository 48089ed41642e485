/*
 * Holds a PasswordRecoveryApiRepo as its only dependency.
 */
package domain

import repository.PasswordRecoveryApiRepo

class PasswordRecoveryInteractor(
    private val passwordRecoveryApiRepo: PasswordRecoveryApiRepo
)
