/*
 * Returns the ApiIndex list from the application catalog storage's getAllDevises query unchanged.
 */
package com.cynelia.app.useCases.catalog.apindex

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.catalog.ApiIndex

class GetAllDevisesUseCase {
    operator fun invoke(): List<ApiIndex> {
        return Injector.Storage
            .applicationStorage
            .provideCatalogLocalStorage()
            .getAllDevises()
    }
}
