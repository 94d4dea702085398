/*
 * Fetches the phone-code catalog through the catalog manager under a fixed name that ignores the
 * locale.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataListEntity

/**
 * UseCase to fetch phone codes
 */

class FetchCatalogPhoneCodesUseCase : BaseFetchCatalogUseCase() {

    override suspend fun getCatalogName(locale: String?): String = "phone_codes"

    override suspend fun fetchCatalog(catalogName: String?, locale: String?): Boolean {
        val responseApi = DataInjector.Manager.catalogManager.getCatalogPhoneCodes()

        // Success needs both no error and a non-empty list.
        return responseApi.error == null && (responseApi as DataListEntity).list.isNotEmpty()
    }
}
