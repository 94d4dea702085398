/*
 * Loads every brand row in user storage and converts each one with BrandLocal.toBrand, returning
 * an empty list when storage holds no brands.
 */
package com.cynelia.app.useCases.brand

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.BrandLocal
import com.cynelia.app.datas.model.db.brand.Brand

class GetBrandsUseCase {
    operator fun invoke(): List<Brand> {
        val optDbBrand = Injector.Storage.userStorage
            .provideBrandLocalStorage()
            .getBrands()
        return optDbBrand.map { BrandLocal.toBrand(it) }
    }
}
