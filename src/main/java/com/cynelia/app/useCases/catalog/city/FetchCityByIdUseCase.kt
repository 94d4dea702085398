/*
 * Fetches one city by id through the catalog manager, returning null on error or when the result
 * list is empty, and its first element otherwise.
 */
package com.cynelia.app.useCases.catalog.city

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchCityByIdUseCase {
    suspend operator fun invoke(cityId: Int): City? {
        val result = DataInjector.Manager.catalogManager
            .getCityById(cityId = cityId)
        return if (result.error != null) {
            null
        } else {
            (result as DataListEntity).list.firstOrNull() as City?
        }
    }
}
