/*
 * Looks up a stored product for an optional id, returning null when the id is null or no row is
 * found, otherwise the converted Product.
 */
package com.cynelia.app.useCases.product

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Product

class GetProductNullableByIdUseCase {
    operator fun invoke(id: Int?): Product? {
        return if (id != null) {
            Injector.Storage.userStorage.provideProductLocalStorage().getNullableProductById(id)
                ?.let { ProductLocal.toProduct(it) }
        } else {
            null
        }
    }
}
