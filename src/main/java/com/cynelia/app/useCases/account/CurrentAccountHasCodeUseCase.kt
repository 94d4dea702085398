/*
 * Checks whether the current account, looked up by its stored id, has a non-empty code.
 */
package com.cynelia.app.useCases.account

class CurrentAccountHasCodeUseCase(
    private val getUserIdUseCase: GetCurrentAccountIdUseCase = GetCurrentAccountIdUseCase(),
    private val getAccountByIdUseCase: GetAccountByIdUseCase = GetAccountByIdUseCase()
) {

    operator fun invoke(): Boolean {
        return getUserIdUseCase()?.let {
            getAccountByIdUseCase(it.toInt())?.let {
                // This return leaves invoke directly; a missing id or account falls through to
                // false, and a non-numeric id makes toInt throw.
                return it.code.isNotEmpty()
            } ?: false
        } ?: false
    }
}
