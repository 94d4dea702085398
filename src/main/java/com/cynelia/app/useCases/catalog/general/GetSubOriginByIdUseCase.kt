/*
 * Fetches one catalog sub-origin row by its id from application catalog storage; the result may be
 * null.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import com.cynelia.app.db.DbCatalogSubOrigin

class GetSubOriginByIdUseCase {
    operator fun invoke(id: Int): DbCatalogSubOrigin? {
        return Injector.Storage.applicationStorage.provideCatalogLocalStorage().getSubOriginById(id)
    }
}
