/*
 * Returns true only when a current account exists.
 */
package com.cynelia.app.useCases.account

class HasAccountUseCase(
    private val getAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase()
) {

    operator fun invoke(): Boolean {
        // The account also needs a non-empty code; otherwise the result is false.
        return getAccountUseCase()?.let { it.code.isNotEmpty() } ?: false
    }

}
