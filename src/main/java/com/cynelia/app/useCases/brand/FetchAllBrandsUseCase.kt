/*
 * Fetches all brands through the brand manager. On error it logs the error and returns an empty
 * list; otherwise it casts the entity to DataListEntity and its list to List<Brand>.
 */
package com.cynelia.app.useCases.brand

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchAllBrandsUseCase {
    suspend operator fun invoke(): List<Brand> {
        val entity = DataInjector.Manager.brandManager.getBrands()
        if (entity.error != null) {
            println("FetchAllBrandsUseCase getBrands error: " + entity.error)
            return emptyList()
        }
        // A successful result that is not a DataListEntity throws ClassCastException here.
        return (entity as DataListEntity).list as List<Brand>
    }
}
