/*
 * Lists countries in the account's language, using English when there is no account or language.
 * The English list is always loaded and is returned directly when the language is English.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.catalog.Country
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase

class GetListCountriesUseCase(
    private val getAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase(),
) {

    operator fun invoke(): List<Country> {
        val account = getAccountUseCase()

        val language = account?.language?.lowercase() ?: "en"

        val list = Injector.Storage.applicationStorage.provideCatalogLocalStorage().getAllCountries("en".lowercase())
        if (language == "en") return list

        val listLocale = Injector.Storage.applicationStorage.provideCatalogLocalStorage().getAllCountries(language)

        // Fill in missing translations with the English entries
        if (listLocale.size < list.size) {
            // Keeps the English order and length. For example, 200 English rows and 180 translated
            // rows give 200 entries, 20 of them English. A translated list that is not shorter is
            // returned as is.
            return list.map { countryEn -> listLocale.firstOrNull { it.id == countryEn.id } ?: countryEn }.toList()
        }

        return listLocale
    }
}
