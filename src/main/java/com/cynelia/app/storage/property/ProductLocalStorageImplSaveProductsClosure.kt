/*
 * Transaction body for bulk product saves: it saves each product, gathers its location ids, then
 * hands the ids to LocationInjector once.
 */
package com.cynelia.app.storage.property

import app.cash.sqldelight.TransactionWithoutReturn
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.screen.common.injectors.LocationInjector

internal class ProductLocalStorageImplSaveProductsClosure(
    private val products: List<Product>,
    private val impl: ProductLocalStorageImpl
) : Function1<TransactionWithoutReturn, Unit> {
    override fun invoke(transaction: TransactionWithoutReturn) {
        val districtIds = mutableListOf<Int>()
        val citiesIds = mutableListOf<Int>()
        val regionsIds = mutableListOf<Int>()
        products.forEach {
            impl.saveProduct(it, checkUpdate = false)
            // Null ids are skipped and duplicates are kept, so two products in district 4 add 4
            // twice.
            it.districtId?.let { id -> districtIds.add(id) }
            it.cityId?.let { id -> citiesIds.add(id) }
            it.regionId?.let { id -> regionsIds.add(id) }
        }

        // Runs once after the loop, still inside the transaction, even when all three lists are
        // empty.
        LocationInjector.fetchAllLocation(districtIds, citiesIds, regionsIds)
    }
}
