/*
 * Loads every stored service row for a product and converts each one with ProductLocal.toService,
 * passing the product id along. No rows gives an empty list.
 */
package com.cynelia.app.useCases.product.service

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Service

class GetListServiceByProductIdUseCase {
    operator fun invoke(productId: Int): List<Service> {
        return Injector.Storage.userStorage.provideProductServiceLocalStorage().getServiceListByProductId(productId)
            .map { ProductLocal.toService(it, productId) }
    }
}
