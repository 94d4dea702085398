/*
 * Declares brand storage: save one brand or a list, read all brands or one by id, and clear.
 */
package com.cynelia.app.storage.brand

import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.db.DbBrand

interface BrandLocalStorage {

    fun saveBrand(brand: Brand)
    fun saveBrands(listBrands: List<Brand>)
    fun getBrands(): List<DbBrand>
    fun clear()
    fun getBrandById(brandId: Int): DbBrand?
}
