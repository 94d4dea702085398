/*
 * Fetches a product through the product manager and returns null when the result carries an error,
 * otherwise casts it to a single-entity result holding a Product.
 */
package com.cynelia.app.useCases.product

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.entity.DataOneEntity

class FetchProductByIdUseCase {
    suspend operator fun invoke(userId: Int): Product? {
        val dataEntity = DataInjector.Manager.productManager.getProduct(productId = userId)
        return if (dataEntity.error != null) null else (dataEntity as DataOneEntity).entity as Product
    }
}
