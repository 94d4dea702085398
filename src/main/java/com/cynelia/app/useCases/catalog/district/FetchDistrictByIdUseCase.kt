/*
 * Fetches a district by id through the catalog manager and returns the first entry of the result
 * list, or null when the result carries an error.
 */
package com.cynelia.app.useCases.catalog.district

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.location.District
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchDistrictByIdUseCase {
    suspend operator fun invoke(districtId: Int): District? {
        val result = DataInjector.Manager.catalogManager.getDistrictId(districtId)
        if (result.error == null) {
            (result as DataListEntity).list.forEach {
                return it as District
            }
        }
        return null
    }
}
