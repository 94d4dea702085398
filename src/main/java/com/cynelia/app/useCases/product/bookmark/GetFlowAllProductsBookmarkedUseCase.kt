/*
 * Returns product storage's flow of bookmarked product rows unchanged, so callers can collect the
 * list as it updates.
 */
package com.cynelia.app.useCases.product.bookmark

import com.cynelia.app.Injector
import com.cynelia.app.db.DbProduct
import kotlinx.coroutines.flow.Flow

class GetFlowAllProductsBookmarkedUseCase {

    operator fun invoke(): Flow<List<DbProduct>> = Injector.Storage.userStorage.provideProductLocalStorage().flowAllProductsBookmarked

}
