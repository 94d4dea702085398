/*
 * Fetches several districts by id through the catalog manager, returning the result list cast to
 * districts, or an empty list when the result carries an error.
 */
package com.cynelia.app.useCases.catalog.district

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.location.District
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchDistrictsUseCase {
    suspend operator fun invoke(listDistrictId: List<Int>): List<District> {
        val result = DataInjector.Manager.catalogManager.getDistricts(listDistrictId)
        return if (result.error == null) {
            (result as DataListEntity).list as List<District>
        } else emptyList()
    }
}
