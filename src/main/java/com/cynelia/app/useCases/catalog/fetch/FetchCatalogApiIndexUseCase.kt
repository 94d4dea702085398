/*
 * Fetches the API index catalog through the catalog manager under a name that never depends on the
 * locale, and reports whether it arrived.
 */
package com.cynelia.app.useCases.catalog.fetch

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataListEntity

class FetchCatalogApiIndexUseCase: BaseFetchCatalogUseCase() {

    override suspend fun getCatalogName(locale: String?): String? =
        "api_index"

    /**
     * catalogName and locale are unused. The result is true only for an error-free response whose
     * list holds at least one item, so an empty list counts as failure.
     */
    override suspend fun fetchCatalog(catalogName: String?, locale: String?): Boolean =
        DataInjector.Manager.catalogManager.getCatalogApiIndex()
            .let { response ->
                response.error == null &&
                    (response as DataListEntity).list.isNotEmpty()
            }

}
