/*
 * Fetches a region by id through the catalog manager and keeps only the first entry of the
 * returned list.
 */
package com.cynelia.app.useCases.catalog.region

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.location.Region
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchRegionByIdUseCase {
    suspend operator fun invoke(regionId: Int): Region? {
        val dataEntity = DataInjector.Manager.catalogManager.getRegionById(regionId)
        if (dataEntity.error == null) {
            // A result without an error must be a DataListEntity, or this cast throws.
            val regions = (dataEntity as DataListEntity).list

            if (regions.isNotEmpty()) {
                return regions[0] as Region
            }
        }
        // An error or an empty list both lead here and give null.
        return null
    }
}
