/*
 * Lists labels matching a property and value in the account's language, using English when no
 * account or language is set. Missing translations are filled from the English rows.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import com.cynelia.app.db.GetLabelsByPropertyAndValue
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase

class GetListLabelByPropertyAndValueUseCase(
    private val getAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase(),
) {

    operator fun invoke(property: String, nameValue: String): List<GetLabelsByPropertyAndValue> {
        val account = getAccountUseCase()

        val language = account?.language?.lowercase() ?: "en"

        val list = Injector.Storage.applicationStorage
            .provideCatalogLocalStorage()
            .getLabelsByPropertyAndValue(
                property,
                nameValue,
                "en",
            )
        // The English query doubles as the fallback list, so English needs only one storage call.
        if (language == "en") return list

        val listLocale = Injector.Storage.applicationStorage.provideCatalogLocalStorage().getLabelsByPropertyAndValue(property, nameValue, language)

        // Fill in missing translations with the English entries
        if (listLocale.size < list.size) {
            // Each English row is replaced by the translated row with the same id when one exists.
            // For example, 10 English and 7 translated rows give 10 entries, 3 of them English.
            // The result keeps the English order.
            return list.map { countryEn -> listLocale.firstOrNull { it.id == countryEn.id } ?: countryEn }.toList()
        }

        return listLocale
    }
}
