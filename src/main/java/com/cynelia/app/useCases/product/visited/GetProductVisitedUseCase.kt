/*
 * Turns the stored visited-product ids into Product objects through the injected lookup use case.
 * Ids the lookup returns null for are dropped, so the list can be shorter than what is stored.
 */
package com.cynelia.app.useCases.product.visited

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase

class GetProductVisitedUseCase(
    private val getProductByIdUseCase: GetProductNullableByIdUseCase = GetProductNullableByIdUseCase()
) {
    operator fun invoke(): List<Product> {
        return Injector.Storage.userStorage.provideProductVisitedLocalStorage().getProductVisited()
            .mapNotNull { getProductByIdUseCase(id = it.id) }
    }
}
