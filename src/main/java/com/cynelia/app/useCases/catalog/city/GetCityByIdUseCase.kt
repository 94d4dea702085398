/*
 * Looks up a city by id in the user's local city storage and converts the row to the City model; a
 * null id or no match gives null.
 */
package com.cynelia.app.useCases.catalog.city

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.CatalogLocal
import com.cynelia.app.datas.model.db.location.City

class GetCityByIdUseCase {
    operator fun invoke(cityId: Int?): City? {
        if (cityId == null) return null
        return Injector.Storage.userStorage.provideCityLocalStorage()
            .getCityById(uid = cityId)
            ?.let { CatalogLocal.toCity(db = it) }
    }
}
