/*
 * Saves the product to local storage, then emits the same product on ProductInjector's edition
 * flow, so the emit follows the write.
 */
package com.cynelia.app.useCases.product

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.screen.main.products.ProductInjector

class SaveProductUseCase {
    suspend operator fun invoke(product: Product) {
        Injector.Storage.userStorage.provideProductLocalStorage().saveProduct(product)
        ProductInjector.mutableEditionFlow.emit(product)
    }
}
