/*
 * Resolves a numeric phone code to one country string from catalog storage, which can be swapped
 * through the constructor.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import com.cynelia.app.storage.catalog.CatalogLocalStorage

class GetPhoneCountryByCodeUseCase (
    private val storage: CatalogLocalStorage = Injector.Storage.applicationStorage.provideCatalogLocalStorage()
) {
    operator fun invoke(code: Int): String {
        // The first match wins, and no match gives an empty string.
        return storage.getPhoneCountryByCode(code).firstOrNull() ?: ""
    }
}
