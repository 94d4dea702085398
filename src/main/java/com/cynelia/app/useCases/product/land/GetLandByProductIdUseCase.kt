/*
 * Looks up the product's land record in the user's local storage and converts it to a Land,
 * returning null when none is stored.
 */
package com.cynelia.app.useCases.product.land

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Land

class GetLandByProductIdUseCase {
    operator fun invoke(productId: Int): Land? {
        return Injector.Storage.userStorage
            .provideProductLandLocalStorage()
            .getLandByProductId(productId)?.let {
                ProductLocal.toLand(it)
            }
    }
}
