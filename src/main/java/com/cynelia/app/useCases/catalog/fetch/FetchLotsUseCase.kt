/*
 * Requests the lots catalog from the catalog manager and returns true only when the response has
 * no error.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataListEntity

/**
 * UseCase to fetch lots catalog
 */

class FetchLotsUseCase {

    suspend operator fun invoke(): Boolean {
        val responseApi = DataInjector.Manager.catalogManager.getCatalogLots()

        // An empty list still counts as success.
        if (responseApi.error == null) {
            val listEntity = responseApi as DataListEntity
            return true
        }
        return false
    }
}
