/*
 * Returns the current country, preferring the country of the current user's agency and otherwise
 * using the code derived from the account's culture.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase

class GetCurrentCountryUseCase(
    private val getCurrentAccountIdUseCase: GetCurrentAccountIdUseCase = GetCurrentAccountIdUseCase(),
    private val getAccountCountryCodeUseCase: GetAccountCountryCodeUseCase = GetAccountCountryCodeUseCase()
) {

    operator fun invoke(): String {

        // An empty string comes back when no account id is stored or no user matches it.
        return getCurrentAccountIdUseCase()?.let {
            GetUserNullableByIdUseCase().invoke(it.toInt())?.let { user ->
                val agency = GetAgencyNullableByIdUseCase().invoke(user.agencyId)
                // isNullOrEmpty covers a null agency as well as a null or empty country, so each
                // case uses the account-derived code, which itself defaults to EN.
                if(agency?.country.isNullOrEmpty())
                    getAccountCountryCodeUseCase()
                else
                    agency?.country.toString()
            }
        } ?: ""
    }

}
