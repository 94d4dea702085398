/*
 * Resolves the agency id of the app user whose id matches the stored current account id.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.useCases.appUser.GetAppUserByIdUseCase

class GetAgencyIdUseCase(
    private val getCurrentAccountIdUseCase: GetCurrentAccountIdUseCase = GetCurrentAccountIdUseCase(),
    private val getAppUserByIdUseCase: GetAppUserByIdUseCase = GetAppUserByIdUseCase()
) {
    operator fun invoke(): Int {
        // A missing id becomes -1 and is still passed to the lookup; a non-numeric id makes toInt
        // throw.
        val id = getCurrentAccountIdUseCase()?.toInt() ?: -1

        // -1 is returned when the lookup gives no user or no agency id.
        return getAppUserByIdUseCase(id)?.agency_id ?: -1
    }
}
