/*
 * Looks up a product's stored price by id and converts it with ProductLocal.toPrice. It returns
 * null when the id is null or when no price row exists.
 */
package com.cynelia.app.useCases.product.price

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Price

class GetPriceNullableByProductIdUseCase {
    operator fun invoke(productId: Int?): Price? {
        return productId?.let { id ->
            Injector.Storage.userStorage.provideProductPriceLocalStorage()
                .getPriceByProductId(id)?.let { ProductLocal.toPrice(it) }
        }
    }
}
