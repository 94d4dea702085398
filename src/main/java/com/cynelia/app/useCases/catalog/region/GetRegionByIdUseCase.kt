/*
 * Reads a region by id from user storage and converts the stored row into a Region model through
 * CatalogLocal.
 */
package com.cynelia.app.useCases.catalog.region

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.CatalogLocal
import com.cynelia.app.datas.model.db.location.Region

class GetRegionByIdUseCase {
    operator fun invoke(regionId: Int?): Region? {
        // A null id and a missing stored row both give null.
        if (regionId == null) return null

        val dbRegions =
            Injector.Storage.userStorage.provideRegionLocalStorage().getRegionById(regionId)
        if (dbRegions != null) {
            return CatalogLocal.toRegion(dbRegions)
        }
        return null
    }
}
