/*
 * Works out a numeric country calling-code index for a phone number, then uses it to validate and
 * format numbers through the platform tools manager. getIndiceByMobile first tries to read the
 * code from the number itself. When that gives -1, it uses the contact's country or the account's
 * country code. With no number, it tries the current user's agency country. Validation and
 * formatting turn the index back into an upper-cased country through getPhoneCountryByCodeUseCase,
 * or use the cached current country when no index is given.
 */
package com.cynelia.app.screen.common.injectors

import com.cynelia.app.Injector
import com.cynelia.app.useCases.account.GetAccountCountryCodeUseCase
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.account.GetCurrentCountryUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetPhoneCodeByCountryUseCase
import com.cynelia.app.useCases.catalog.general.GetPhoneCountryByCodeUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase

object PhoneInjector {

    /**
     * Computed once, when the object is first used, so later changes to the current country are
     * not seen here.
     */
    private val country = GetCurrentCountryUseCase().invoke()

    val getAccountCountryCodeUseCase = GetAccountCountryCodeUseCase()
    val getPhoneCountryByCodeUseCase = GetPhoneCountryByCodeUseCase()

    fun getIndiceByMobile(number: String?, contactCountry: String?): Int {
        if (number.isNullOrEmpty()) {
            return getIndiceFromAgency(contactCountry)
        }

        // -1 means no country code could be read from the number itself
        var indiceFromPhoneNumber = Injector.Platform.toolsManager.getPhoneCountryCode(number)
        if (indiceFromPhoneNumber == -1) {
            // getIndiceFromCountry parses the same number again, gets -1 again, and so resolves
            // the code from contactCountry or the account country.
            indiceFromPhoneNumber = getIndiceFromCountry(number = number, contactCountry = contactCountry)
        }
        return indiceFromPhoneNumber
    }

    private fun getIndiceFromAgency(contactCountry: String?): Int {
        val accountId = GetCurrentAccountIdUseCase().invoke()
        // The account id, user and agency may each be null; any missing link ends at the
        // getIndiceFromCountry fallback below.
        accountId?.let { id ->
            val user = GetUserNullableByIdUseCase().invoke(id.toInt())
            user?.let {
                val agency = GetAgencyNullableByIdUseCase().invoke(it.agencyId)
                // A plain let runs even when agency is null, so a missing agency and a blank
                // agency country both fall back to the account country code.
                val countryCode = agency?.country.let { country ->
                    if (!country.isNullOrEmpty()) {
                        country
                    } else {
                        getAccountCountryCodeUseCase()
                    }
                }

                // This return leaves getIndiceFromAgency directly, skipping the fallback below.
                countryCode?.let { country ->
                    return GetPhoneCodeByCountryUseCase().invoke(country)
                }
            }
        }
        return getIndiceFromCountry(null, contactCountry)
    }

    fun getIndiceFromCountry(number: String?, contactCountry: String?): Int {
        val countryCode = when {
            // A null or empty contactCountry defers to the account's country code.
            contactCountry.isNullOrEmpty() -> {
                getAccountCountryCodeUseCase.invoke()
            }
            else -> {
                contactCountry
            }
        }
        var indiceFromPhoneNumber = Injector.Platform.toolsManager.getPhoneCountryCode(number)
        if (indiceFromPhoneNumber == -1) {
            indiceFromPhoneNumber = GetPhoneCodeByCountryUseCase().invoke(countryCode)
        }
        return indiceFromPhoneNumber
    }

    fun isValidPhoneNumber(number: String?, contactCountry: String?): Boolean {
        // Null or empty numbers count as valid, so a phone number stays optional.
        if (number.isNullOrEmpty()) return true

        val countryIndice = getIndiceByMobile(number = number, contactCountry = contactCountry)
        return Injector.Platform.toolsManager.isPhoneNumberValid(
            phone = number,
            country = getPhoneCountryByCodeUseCase.invoke(countryIndice).uppercase()
        )
    }

    fun isValidPhoneNumber(number: String?, countryIndice: Int?): Boolean {
        if (number.isNullOrEmpty()) return true

        // A null index falls back to the country cached at initialisation.
        val checkCountry = countryIndice?.let { getPhoneCountryByCodeUseCase.invoke(it).uppercase() } ?: country
        return Injector.Platform.toolsManager.isPhoneNumberValid(
            phone = number,
            country = checkCountry
        )
    }

    fun formatPhoneNumber(number: String?, countryIndice: Int?, format164: Boolean = true): String? {
        // Empty input gives null rather than an empty string.
        if (number.isNullOrEmpty()) return null

        val checkCountry = countryIndice?.let { getPhoneCountryByCodeUseCase.invoke(it).uppercase() } ?: country
        println("phone formatPhoneNumber number: $number countryIndice: $countryIndice checkCountry: $checkCountry")
        // format164 defaults to true, so callers get E.164 unless they pass false.
        return if (format164) {
            Injector.Platform.toolsManager.formatPhoneNumberE164(
                phone = number,
                country =  checkCountry
            )
        } else {
            Injector.Platform.toolsManager.formatPhoneNumber(
                phone = number,
                country =  checkCountry
            )
        }
    }
}
