/*
 * Returns the media rows whose method matches the given string in application catalog storage; the
 * list may be empty.
 */
package com.cynelia.app.useCases.catalog.media

import com.cynelia.app.Injector
import com.cynelia.app.db.DbCatalogMedia

class GetMediaByMethodUseCase {
    operator fun invoke(method: String): List<DbCatalogMedia> {
        return Injector.Storage.applicationStorage.provideCatalogLocalStorage().getMediaByMethod(method)
    }
}
