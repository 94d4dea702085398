/*
 * Requests the sub-origin catalog from the catalog manager and reports whether the response came
 * back without an error.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataListEntity

/**
 * UseCase to fetch sub origin catalog
 */

class FetchCatalogSubOriginUseCase {

    suspend operator fun invoke(): Boolean {
        val responseApi = DataInjector.Manager.catalogManager.getCatalogSubOrigin()

        // Unlike the phone-code fetch, an empty list still counts as success here.
        if (responseApi.error == null) {
            val listEntity = responseApi as DataListEntity
            return true
        }
        return false
    }
}
