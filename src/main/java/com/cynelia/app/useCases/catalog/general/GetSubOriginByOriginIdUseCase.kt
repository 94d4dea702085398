/*
 * Fetches a single sub-origin row linked to the given origin id from application catalog storage;
 * the result may be null.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import com.cynelia.app.db.DbCatalogSubOrigin

class GetSubOriginByOriginIdUseCase {
    operator fun invoke(originId: Int): DbCatalogSubOrigin? {
        return Injector.Storage.applicationStorage.provideCatalogLocalStorage().getSubOriginByOriginId(originId)
    }
}
