/*
 * Fetches a product's visit record from local storage and maps it through ProductLocal.toVisit. It
 * returns null for a null id or when there is no record.
 */
package com.cynelia.app.useCases.product.visit

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Visit

class GetVisitNullableByProductIdUseCase {
    operator fun invoke(productId: Int?): Visit? {
        return productId?.let { id ->
            Injector.Storage.userStorage.provideProductVisitLocalStorage()
                .getVisitByProductId(id)?.let { ProductLocal.toVisit(it) }
        }
    }
}
