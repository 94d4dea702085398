/*
 * Fetches the regions for a list of ids through the catalog manager and returns them, or an empty
 * list when the result carries an error.
 */
package com.cynelia.app.useCases.catalog.region

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.location.Region
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchRegionsUseCase {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(listRegionId: List<Int>): List<Region> {
        val dataEntity = DataInjector.Manager.catalogManager.getRegions(listRegionId)

        return if (dataEntity.error == null) {
            (dataEntity as DataListEntity).list as List<Region>
        } else {
            emptyList()
        }
    }
}
