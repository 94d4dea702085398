/*
 * Looks up the dialing code stored for a country and returns it as an Int, giving 44 when storage
 * has none.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector

class GetPhoneCodeByCountryUseCase {

    operator fun invoke(country: String): Int {
        return Injector.Storage.applicationStorage
            .provideCatalogLocalStorage()
            .getPhoneCodeByCountry(country)
            ?.toInt()
            ?.let { it } ?: 44
    }
}
