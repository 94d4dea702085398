/*
 * Finds the current agency: the stored account id selects a user, and that user's agencyId selects
 * the agency.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase

class GetCurrentAgencyUseCase(
    private val getCurrentAccountIdUseCase: GetCurrentAccountIdUseCase = GetCurrentAccountIdUseCase()
) {

    operator fun invoke() : Agency? {
        // The account id is used directly as the user id; toInt throws on a non-numeric value.
        getCurrentAccountIdUseCase()?.let{
            return GetUserNullableByIdUseCase().invoke(it.toInt())?.let {
                GetAgencyNullableByIdUseCase().invoke(it.agencyId)
            }
        }
        // Reached only when no account id is stored; a missing user or agency already returned
        // null above.
        return null
    }
}
