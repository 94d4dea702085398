/*
 * Loads the current account by passing the stored id to the account id lookup.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.db.DbAccounts

class GetCurrentAccountUseCase(
    private val getCurrentUserIdUseCase: GetCurrentAccountIdUseCase = GetCurrentAccountIdUseCase(),
    private val getAccountByIdUseCase: GetAccountByIdUseCase = GetAccountByIdUseCase()
) {

    /**
     * A missing id returns null without any lookup; an id that is not numeric makes toInt throw.
     */
    operator fun invoke(): DbAccounts? = getCurrentUserIdUseCase()?.toInt()?.let { getAccountByIdUseCase(it) }
}
