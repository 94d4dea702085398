/*
 * Reads a district from user storage and converts it with CatalogLocal; a null id or a missing row
 * both yield null without further work.
 */
package com.cynelia.app.useCases.catalog.district

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.CatalogLocal
import com.cynelia.app.datas.model.db.location.District

class GetDistrictByIdUseCase {
    operator fun invoke(districtId: Int?): District? =
        districtId?.let {
            Injector.Storage.userStorage.provideDistrictLocalStorage()
                .getDistrictById(it)?.let { district -> CatalogLocal.toDistrict(district) }
        }
}
