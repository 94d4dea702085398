/*
 * Fetches the area rows stored for one product id and converts each with ProductLocal.toAreas,
 * passing that id along; no rows gives an empty list.
 */
package com.cynelia.app.useCases.product.areas

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.common.Areas

class GetListAreasByProductIdUseCase {

    fun invoke(productId: Int): List<Areas> = Injector.Storage.userStorage.provideProductAreasLocalStorage()
        .getAreasListByProductId(productId)
        .map { dbAreas ->
            ProductLocal.toAreas(dbAreas, productId)
        }

}
