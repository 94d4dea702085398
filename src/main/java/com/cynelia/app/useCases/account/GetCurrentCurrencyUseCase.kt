/*
 * Returns the currency of the current user's agency, found through the stored account id and the
 * user's agencyId, with EUR as the default.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase

class GetCurrentCurrencyUseCase(
    private val getCurrentAccountIdUseCase: GetCurrentAccountIdUseCase = GetCurrentAccountIdUseCase()
) {

    operator fun invoke(): String {
        return getCurrentAccountIdUseCase()?.let {id ->
            GetUserNullableByIdUseCase().invoke(id.toInt())?.let {
                // A null user or agency makes this chain null, which the first EUR fallback
                // catches; a missing account id reaches the outer one.
                GetAgencyNullableByIdUseCase().invoke(it.agencyId)?.let {
                    // This labeled return leaves invoke at once, giving EUR when the agency
                    // currency fails the isNotNullOrEmpty check.
                    return@invoke if(it.currency.isNotNullOrEmpty()) it.currency.toString() else "EUR"
                }
            } ?: "EUR"
        } ?: "EUR"
    }
}
