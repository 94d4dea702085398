/*
 * Stores brands as database rows, converting each Brand with BrandLocal.toDbBrands before
 * insertOrReplace; reads return the generated DbBrand rows, and lookup by id gives null when no
 * row matches.
 */
package com.cynelia.app.storage.brand

import com.cynelia.app.datas.manager.local.BrandLocal
import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.db.DbBrand
import com.cynelia.app.db.DbBrandQueries

class BrandLocalStorageImpl(private val queries: DbBrandQueries) : BrandLocalStorage {

    override fun clear() {
        queries.clear()
    }

    override fun saveBrand(brand: Brand) {
        queries.insertOrReplace(BrandLocal.toDbBrands(brand))
    }

    override fun saveBrands(listBrands: List<Brand>) {
        queries.transaction {
            // Resolves to this class's clear, so the table is wiped first and the list replaces
            // every stored brand. An empty list leaves none, and a failing insert rolls back to
            // the old rows.
            clear()
            for (brand in listBrands) {
                queries.insertOrReplace(BrandLocal.toDbBrands(brand))
            }
        }
    }

    override fun getBrands(): List<DbBrand> {
        return queries.transactionWithResult {
            queries.getBrands().executeAsList()
        }
    }

    override fun getBrandById(brandId: Int): DbBrand? {
        return queries.getBrandById(brandId)
            .executeAsOneOrNull()
    }
}
