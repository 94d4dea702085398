/*
 * Looks up one media row by id in application catalog storage; the result is null when storage has
 * no match.
 */
package com.cynelia.app.useCases.catalog.media

import com.cynelia.app.Injector
import com.cynelia.app.db.DbCatalogMedia

class GetMediaByIdUseCase {
    operator fun invoke(id: Int): DbCatalogMedia? {
        return Injector.Storage.applicationStorage.provideCatalogLocalStorage().getMediaById(id)
    }
}
