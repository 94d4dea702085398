/*
 * Reads a stored product by id from user storage and converts it into the Product model via
 * ProductLocal.
 */
package com.cynelia.app.useCases.product

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Product

class GetProductByIdUseCase {
    operator fun invoke(id: Int): Product {
        return ProductLocal.toProduct(Injector.Storage.userStorage.provideProductLocalStorage().getProductById(id))
    }
}
