/*
 * Resolves the display text for a catalog field. The field is loaded in the account's language,
 * defaulting to English. Its name is mapped to a "general" id through the English table, and that
 * id is turned into a localized label.
 */
package com.cynelia.app.useCases.catalog.field

import com.cynelia.app.Injector
import com.cynelia.app.storage.catalog.CatalogLocalStorage
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase

class GetFieldValueByIdUseCase(
    private val storage: CatalogLocalStorage = Injector.Storage.applicationStorage.provideCatalogLocalStorage(),
    private val getAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase(),
    private val getLabelUseCase: GetLabelUseCase = GetLabelUseCase()
) {

    operator fun invoke(fieldId: Int): String {
        val account = getAccountUseCase()
        val language = account?.language?.lowercase() ?: "en"

        val field = storage.getFieldById(fieldId, language)
        // Returns an empty string when the field or its name is missing, and the raw name when no
        // id is found.
        return field?.name?.let { name ->
            val fieldIdLabel = storage.getIdByName("general", name, "en")?.toInt()
            fieldIdLabel?.let { getLabelUseCase("general", it) } ?: name
        } ?: ""
    }
}
