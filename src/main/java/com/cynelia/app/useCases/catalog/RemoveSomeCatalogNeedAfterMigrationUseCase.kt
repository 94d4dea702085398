/*
 * Deletes the stored last-update value of the phone_codes catalog, so the next update check finds
 * none and treats that catalog as needing a refresh.
 */
package com.cynelia.app.useCases.catalog

import com.cynelia.app.Injector
import com.cynelia.app.storage.database.ApplicationStorage

class RemoveSomeCatalogNeedAfterMigrationUseCase(
    private val applicationStorage: ApplicationStorage = Injector.Storage.applicationStorage,
) {
    operator fun invoke() {
        applicationStorage.provideDataLocaleStorage()
            .removeKey(key = "last_update_catalog_" + "phone_codes")
    }
}
