/*
 * Returns product storage's carted-rows flow unchanged; it comes from product rows, not from the
 * cart storage the other cart use cases use.
 */
package com.cynelia.app.useCases.product.cart

import com.cynelia.app.Injector
import com.cynelia.app.db.DbProduct
import kotlinx.coroutines.flow.Flow

class GetFlowAllProductsCartedUseCase {
    operator fun invoke(): Flow<List<DbProduct>> = Injector.Storage.userStorage.provideProductLocalStorage().flowAllProductsCarted
}
