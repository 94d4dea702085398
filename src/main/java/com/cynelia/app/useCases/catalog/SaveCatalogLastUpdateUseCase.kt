/*
 * Stores the current time from DateTimeInjector as text under the catalog's last-update key, where
 * CatalogMustBeUpdatedUseCase later parses it back as epoch milliseconds.
 */
package com.cynelia.app.useCases.catalog

import com.cynelia.app.Injector
import com.cynelia.app.screen.common.injectors.DateTimeInjector

class SaveCatalogLastUpdateUseCase {
    operator fun invoke(catalogName: String) {
        Injector.Storage.applicationStorage.provideDataLocaleStorage()
            .saveData(
                key = "last_update_catalog_" + catalogName,
                data = DateTimeInjector.getCurrentDateTimeLong().toString()
            )
    }
}
