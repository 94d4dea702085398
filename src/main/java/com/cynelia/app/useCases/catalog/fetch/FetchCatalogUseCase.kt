/*
 * Fetches the general catalog for one locale, naming it by the locale's language, and reports
 * success as a Boolean.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.extensions.getLanguageFromCulture

/**
 * UseCase to get, using the WS-API, the list of catalog.
 */
class FetchCatalogUseCase : BaseFetchCatalogUseCase() {

    /**
     * A null locale yields the literal name "catalog_null" through string templating.
     */
    override suspend fun getCatalogName(locale: String?) : String = "catalog_${locale?.getLanguageFromCulture()}"

    override suspend fun fetchCatalog(catalogName: String?, locale: String?): Boolean {
        // With no locale nothing is requested and the call counts as success.
        return if(locale == null) {
            true
        } else {
            val responseApi = DataInjector.Manager.catalogManager.getOneCatalog(locale)

            // Success requires no error and a non-empty list.
            responseApi.error == null && (responseApi as DataListEntity).list.isNotEmpty()
        }
    }
}
