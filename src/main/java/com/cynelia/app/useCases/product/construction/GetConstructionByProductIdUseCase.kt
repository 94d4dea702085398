/*
 * Looks up the locally stored construction for a product and converts it to a Construction,
 * returning null when storage has none for that id.
 */
package com.cynelia.app.useCases.product.construction

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal.Companion.toConstruction
import com.cynelia.app.datas.model.db.product.Construction

class GetConstructionByProductIdUseCase {
    operator fun invoke(productId: Int): Construction? {
        return Injector.Storage.userStorage.provideProductConstructionLocalStorage().getConstructionByProductId(productId)?.toConstruction()
    }
}
