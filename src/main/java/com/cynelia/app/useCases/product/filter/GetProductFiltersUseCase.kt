/*
 * Reads the user's saved product filters and falls back to ProductLocal.filterDefault when none
 * are stored, such as after clearing.
 */
package com.cynelia.app.useCases.product.filter

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.db.DbProductFilters

class GetProductFiltersUseCase {
    operator fun invoke(): DbProductFilters {
        return Injector.Storage.userStorage.provideProductFiltersLocalStorage().getFilter() ?: ProductLocal.filterDefault
    }
}
