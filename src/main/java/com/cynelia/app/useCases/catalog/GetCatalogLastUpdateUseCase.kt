/*
 * Returns a catalog's stored last-update value, keyed by the catalog name, or an empty string when
 * none is stored.
 */
package com.cynelia.app.useCases.catalog

import com.cynelia.app.Injector

class GetCatalogLastUpdateUseCase {
    operator fun invoke(catalogName: String): String {
        return Injector.Storage.applicationStorage.provideDataLocaleStorage()
            .loadData(keyData = "last_update_catalog_" + catalogName)
            ?: ""
    }
}
