/*
 * Reads a brand by id from user storage and converts it with BrandLocal.toBrand. A null id or a
 * missing row returns null.
 */
package com.cynelia.app.useCases.brand

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.BrandLocal
import com.cynelia.app.datas.model.db.brand.Brand

class GetBrandByIdUseCase {
    operator fun invoke(brandId: Int?): Brand? {
        if (brandId == null) return null
        val optDbBrand = Injector.Storage.userStorage
            .provideBrandLocalStorage()
            .getBrandById(brandId = brandId)
        return optDbBrand?.let { BrandLocal.toBrand(it) }
    }
}
