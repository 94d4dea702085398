/*
 * Fetches one brand from the brand manager and returns null for a null id or an errored result.
 * Otherwise the entity is cast to DataOneEntity and then to Brand.
 */
package com.cynelia.app.useCases.brand

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.datas.model.entity.DataOneEntity

class FetchBrandByIdUseCase {
    suspend operator fun invoke(brandId: Int?): Brand? {
        if (brandId == null) return null

        val entity = DataInjector.Manager.brandManager.getBrand(brandId = brandId)

        if (entity.error != null) return null
        return (entity as DataOneEntity).entity as Brand
    }
}
