/*
 * Fetches cities for the given ids through the catalog manager; an error gives an empty list,
 * otherwise the result is cast to a list entity of cities.
 */
package com.cynelia.app.useCases.catalog.city

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchCitiesUseCase {
    suspend operator fun invoke(listCityId: List<Int>): List<City> {
        val result = DataInjector.Manager.catalogManager
            .getCities(listCityId = listCityId)
        return if (result.error != null) {
            emptyList()
        } else {
            (result as DataListEntity).list as List<City>
        }
    }
}
