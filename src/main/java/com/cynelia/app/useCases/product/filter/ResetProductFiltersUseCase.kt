/*
 * Rebuilds the product filters for an opening type and saves them over the stored ones.
 */
package com.cynelia.app.useCases.product.filter

import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.db.DbProductFilters
import com.cynelia.app.models.product.list.ProductOpenType

class ResetProductFiltersUseCase(
    private val saveProductFiltersUseCase: SaveProductFiltersUseCase = SaveProductFiltersUseCase()) {

    private val getProductFiltersByTypeUseCase = GetProductFiltersByTypeUseCase()

    operator fun invoke(type: ProductOpenType, prefilter: DbProductFilters? = null) {

        // PREFILTERED takes the caller's filters, or ProductLocal.filterDefault when none are
        // given. Every other type is built by GetProductFiltersByTypeUseCase.
        val filters = when (type) {
            ProductOpenType.PREFILTERED -> prefilter ?: ProductLocal.filterDefault

            else -> getProductFiltersByTypeUseCase.invoke(type)
        }

        saveProductFiltersUseCase(filters)
    }

}
