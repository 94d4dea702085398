/*
 * Reads a product's residence record from the user's local storage and maps it with
 * ProductLocal.toProductResidence. A null id and a missing record both give null.
 */
package com.cynelia.app.useCases.product.productResidence

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.ProductResidence

class GetProductResidenceNullableByIdUseCase {
    operator fun invoke(productId: Int?): ProductResidence? {
        return productId?.let { id ->
            Injector.Storage.userStorage.provideProductResidenceLocalStorage()
                .getResidenceByProductId(id)?.let { ProductLocal.toProductResidence(it) }
        }
    }
}
